/*
 * Runs Weibo sign-in: login installs the SDK with the app key, redirect URL and scope, then starts
 * SSO authorization, and onActivityResult passes the activity result to that handler, which calls
 * WeiboAuthCallback. A valid token is written to AccessTokenKeeper and used to fetch the profile
 * through WeiboUsersApi, and parseUserInfo turns the reply into a stored WeiboUser and a JSON
 * summary for the success callback. The singleton keeps the SsoHandler and application context
 * between calls, so login must come before onActivityResult on the same instance. Every report
 * uses 2 as the first argument and is skipped when the callback is null.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import social.login.sdk.core.SocialLoginHelper;
import app.config.Config;
import app.login.weibo.WeiboUsersApi;
import app.user.UserStore;
import app.user.WeiboUser;

public class WeiboLogin {
    private static WeiboLogin instance;
    //微博客户端
    private SsoHandler ssoHandler;
    /**
     * Application context set by login and reused for the token store and the profile request.
     */
    private Context context;

    private WeiboLogin() {
    }

    public void login(Activity activity) {
        context = activity.getApplicationContext();
        // The SDK is installed on every login call, before the SsoHandler is created from the
        // activity.
        WbSdk.install(context, new AuthInfo(context, Config.WEIBO_APP_KEY, Config.WEIBO_REDIRECT_URL, Config.WEIBO_SCOPE));
        ssoHandler = new SsoHandler(activity);
        // The outcome reaches WeiboAuthCallback after onActivityResult forwards the activity
        // result to this handler.
        ssoHandler.authorize(new WeiboAuthCallback());
    }

    /**
     * Same lazy double-checked singleton as the other login classes; state set by login is only
     * visible through this one instance.
     */
    public static WeiboLogin getInstance() {
        if (instance == null) {
            synchronized (WeiboLogin.class) {
                if (instance == null) {
                    instance = new WeiboLogin();
                }
            }
        }
        return instance;
    }

    /**
     * Receives the authorization outcome; cancel and failure end the flow at once, success
     * continues to the profile request.
     */
    class WeiboAuthCallback implements WbAuthListener {

        private WeiboAuthCallback() {
        }

        @Override
        public void cancel() {
            if (SocialLoginHelper.getInstance().callback != null) {
                SocialLoginHelper.getInstance().callback.onCancel();
            }
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            if (SocialLoginHelper.getInstance().callback != null) {
                // The SDK's error text becomes the failure message.
                SocialLoginHelper.getInstance().callback.onOtherLoginFailed(2, errorMessage.getErrorMessage());
            }
        }

        @Override
        public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
            // A token whose session is not valid ends the flow with no callback.
            if (oauth2AccessToken.isSessionValid()) {
                // The token is persisted before the profile request, so it is kept even if that
                // request fails.
                AccessTokenKeeper.writeAccessToken(context, oauth2AccessToken);
                // The uid string is parsed with Long.valueOf, so a non-numeric uid throws
                // NumberFormatException here rather than reaching the failure callback.
                new WeiboUsersApi(context, Config.WEIBO_APP_KEY, oauth2AccessToken).fetchUser(
                        Long.valueOf(oauth2AccessToken.getUid()),
                        new RequestListener() {
                            @Override
                            public void onComplete(String response) {
                                // Saving and the success report both happen in parseUserInfo; this
                                // listener only passes the raw text on.
                                parseUserInfo(response);
                            }

                            @Override
                            public void onWeiboException(WeiboException e) {
                                if (SocialLoginHelper.getInstance().callback != null) {
                                    // Request errors report the exception's string form.
                                    SocialLoginHelper.getInstance().callback.onOtherLoginFailed(2, e.toString());
                                }
                            }
                        }
                );
            }
        }
    }

    /**
     * Does nothing until login has created the handler; after that every result, whatever its
     * request code, is passed to authorizeCallBack.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Converts the profile JSON into a WeiboUser for UserStore and a summary holding only open_id,
     * user_name and avatar. For example {"idstr":"42","name":"a"} yields the summary
     * {"open_id":"42","user_name":"a"}, leaves every other WeiboUser field unset, saves it and
     * still reports success.
     */
    private void parseUserInfo(String response) {
        JSONObject user = new JSONObject();
        UserStore uc = new UserStore();
        WeiboUser u = new WeiboUser();
        try {
            // Only text that is not a JSON object reaches the outer catch; then nothing is saved
            // and a failure is reported.
            JSONObject jsonObject = new JSONObject(response);
            // Each field has its own catch of any Exception, so a missing key or wrong type skips
            // just that field.
            try {
                String idstr = jsonObject.getString("idstr");
                u.setIdstr(idstr);
                // The summary's open_id comes from idstr, not from the numeric id read next.
                user.put("open_id", idstr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setId(jsonObject.getInt("id"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setScreenName(jsonObject.getString("screen_name"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String name = jsonObject.getString("name");
                u.setName(name);
                // name, not screen_name, becomes user_name in the summary.
                user.put("user_name", name);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // province and city are read as integers, unlike location, which is read as text.
                u.setProvince(jsonObject.getInt("province"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setCity(jsonObject.getInt("city"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setLocation(jsonObject.getString("location"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setDescription(jsonObject.getString("description"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setUrl(jsonObject.getString("url"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String profile_image_url = jsonObject.getString("profile_image_url");
                u.setProfileImageUrl(profile_image_url);
                // profile_image_url is the only image key copied into the summary; avatar_large
                // and avatar_hd are kept on the WeiboUser only.
                user.put("avatar", profile_image_url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setProfileUrl(jsonObject.getString("profile_url"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setDomain(jsonObject.getString("domain"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setWeihao(jsonObject.getString("weihao"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setGender(jsonObject.getString("gender"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setFollowersCount(jsonObject.getInt("followers_count"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setFriendsCount(jsonObject.getInt("friends_count"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setStatusesCount(jsonObject.getInt("statuses_count"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setFavouritesCount(jsonObject.getInt("favourites_count"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setCreatedAt(jsonObject.getString("created_at"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setFollowing(jsonObject.getBoolean("following"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setAllowAllActMsg(jsonObject.getBoolean("allow_all_act_msg"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setGeoEnabled(jsonObject.getBoolean("geo_enabled"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setVerified(jsonObject.getBoolean("verified"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setVerifiedType(jsonObject.getInt("verified_type"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setRemark(jsonObject.getString("remark"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // status is stored as a nested JSONObject.
                u.setStatus(jsonObject.getJSONObject("status"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setAllowAllComment(jsonObject.getBoolean("allow_all_comment"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setAvatarLarge(jsonObject.getString("avatar_large"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setAvatarHd(jsonObject.getString("avatar_hd"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setVerifiedReason(jsonObject.getString("verified_reason"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setFollowMe(jsonObject.getBoolean("follow_me"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setOnlineStatus(jsonObject.getInt("online_status"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setBiFollowersCount(jsonObject.getInt("bi_followers_count"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                u.setLang(jsonObject.getString("lang"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The user is saved even when every field lookup failed, and before the success
            // callback runs.
            uc.save(u);
            if (SocialLoginHelper.getInstance().callback != null) {
                SocialLoginHelper.getInstance().callback.onOtherLoginSuccess(2, user.toString());
            }
        } catch (JSONException e) {
            // Here the exception text is the failure message.
            if (SocialLoginHelper.getInstance().callback != null) {
                SocialLoginHelper.getInstance().callback.onOtherLoginFailed(2, e.toString());
            }
            e.printStackTrace();
        }
    }
}
