/*
 * Drives QQ sign-in in three asynchronous stages: login opens the Tencent authorization screen,
 * onActivityResult hands the returned intent to the token listener, and a successful token
 * response triggers a profile request whose result becomes a stored QqUser plus a JSON summary.
 * The singleton holds the Tencent client, context, listener and access token between these stages,
 * so every call must go to the getInstance object and login must come first. Every outcome goes to
 * the shared SocialLoginHelper callback, always with 1 as the first argument, and only when that
 * callback is set.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import social.login.sdk.core.SocialLoginHelper;
import app.config.Config;
import app.user.QqUser;
import app.user.UserStore;

public class QqLogin {
    private static QqLogin instance;
    private Context context;
    private IUiListener listener;
    private Tencent tencent;
    /**
     * Copied from the token response in saveTokenAndFetchUser and read again by fillUserInfo for
     * the qq_token entry; it stays null until a token response has been handled.
     */
    private String accessToken;

    private QqLogin(){

    }

    /**
     * Lazily builds the one shared instance, taking the lock only while it is still unset.
     */
    public static QqLogin getInstance() {
        if(instance==null){
            synchronized (QqLogin.class){
                if(instance==null){
                    instance = new QqLogin();
                }
            }
        }
        return instance;
    }

    public void login(final Activity activity) {
        // The application context is kept rather than the activity, and is reused later to build
        // the UserInfo request.
        context = activity.getApplicationContext();

        //创建QQ的授权登录api
        tencent = Tencent.createInstance(Config.QQ_APP_ID, activity.getApplicationContext());

        // A fresh listener per login; this same object must reach onActivityResultData, so calling
        // onActivityResult before any login passes a null listener.
        listener = new QqTokenListener();

        //发起登录请求 只有这里只需要调用一次 讲activity和listener传入即可
        tencent.login(activity, "all", listener);
    }

    public void logout(){
    }

    /**
     * 在自己项目中的 onActivityResult 方法中，将data返回的数据和requestCode传递给登录界面的onActivityResult方法
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11101 为 QQ 登录的请求码
        if (requestCode == 11101) {
            // Only the QQ request code is forwarded, to the listener stored by login; results with
            // any other code are ignored here.
            Tencent.onActivityResultData(requestCode, resultCode, data, listener);
        }
    }

    private class QqTokenListener implements IUiListener {

        @Override
        public void onCancel() {
            if(SocialLoginHelper.getInstance().callback!=null){
                SocialLoginHelper.getInstance().callback.onCancel();
            }
        }

        @Override
        public void onComplete(Object response) {
            JSONObject jsonObject = (JSONObject) response;
            // A null or empty response produces no callback at all.
            if (null != jsonObject && jsonObject.length() > 0) {
                int ret = 0;
                try {
                    // A missing or non-integer ret throws JSONException and is reported with the
                    // exception text instead of the raw response.
                    ret = jsonObject.getInt("ret");
                    if (0 == ret) {
                        saveTokenAndFetchUser(jsonObject);
                    } else if(SocialLoginHelper.getInstance().callback!=null){
                        SocialLoginHelper.getInstance().callback.onOtherLoginFailed(1,jsonObject.toString());
                    }
                } catch (JSONException e) {
                    if(SocialLoginHelper.getInstance().callback!=null){
                        SocialLoginHelper.getInstance().callback.onOtherLoginFailed(1,e.toString());
                    }
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(UiError error) {
            if(SocialLoginHelper.getInstance().callback!=null){
                SocialLoginHelper.getInstance().callback.onOtherLoginFailed(1,error.errorMessage);
            }
        }
    }

    /**
     * Loads openid, access token and expiry from the authorization response into the Tencent
     * client, then asks for the user profile with a QqLoginListener that calls back into
     * fillUserInfo.
     */
    private void saveTokenAndFetchUser(JSONObject response) {
        try {
            String openId = response.getString("openid");
            String accessToken = response.getString("access_token");
            this.accessToken = response.getString("access_token");
            long expiresIn;
            try {
                // expires_in is tried as a number first; if that throws, it is read as text and
                // parsed, so "3600" becomes 3600, and a non-numeric string falls to the outer
                // catch.
                expiresIn = response.getLong("expires_in");
            }catch (Exception e){
                expiresIn = Long.valueOf(response.getString("expires_in"));
            }
            tencent.setOpenId(openId);
            tencent.setAccessToken(accessToken, String.valueOf(expiresIn));

        } catch (Exception e) {
            if(SocialLoginHelper.getInstance().callback!=null){
                SocialLoginHelper.getInstance().callback.onOtherLoginFailed(1,e.toString());
            }
            e.printStackTrace();
        }
        // The token object is taken from the Tencent client after openid and token were set above.
        UserInfo info = new UserInfo(context, tencent.getQQToken());
        info.getUserInfo(new QqLoginListener(this));
    }
    /**
     * Builds two results from the profile JSON: a QqUser saved to UserStore and a summary with
     * qq_token, open_id, user_name and avatar sent to the success callback. Package-private so
     * QqLoginListener can call it.
     */
    final void fillUserInfo(JSONObject jsonObject){
        JSONObject user = new JSONObject();
        try {
            user.put("qq_token",accessToken);
            user.put("open_id",tencent.getOpenId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        UserStore userStore = new UserStore();
        QqUser loin_user = new QqUser();

        // Each field is read in its own try, so a missing key only leaves that field unset; if
        // nickname is absent, user_name is missing from the summary but success is still reported.
        try {
            loin_user.setVipLevel(jsonObject.getString("vip"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            loin_user.setVip(jsonObject.getString("vip"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            loin_user.setLevel(jsonObject.getString("level"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            loin_user.setIsYellowYearVip(jsonObject.getString("is_yellow_year_vip"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            loin_user.setIsYellowVip(jsonObject.getString("is_yellow_vip"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String nickname = jsonObject.getString("nickname");
            user.put("user_name",nickname);
            loin_user.setNickname(nickname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            loin_user.setGender(jsonObject.getString("gender"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            loin_user.setProvince(jsonObject.getString("province"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            loin_user.setCity(jsonObject.getString("city"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String figureurl_qq_2 = jsonObject.getString("figureurl_qq_2");
            user.put("avatar",figureurl_qq_2);
            loin_user.setAvatar(figureurl_qq_2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        userStore.save(loin_user);
        if(SocialLoginHelper.getInstance().callback!=null){
            SocialLoginHelper.getInstance().callback.onOtherLoginSuccess(1,user.toString());
        }
    }
}
