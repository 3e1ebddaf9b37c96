/*
 * Keeps the signed-in user for the whole app: the token, login type, first-login time and expiry
 * live in preferences, while the committed user object and both listener lists are static and
 * shared by every caller. A UserBuilder is filled through its setters and committed by build(),
 * which validates it, saves the token and login time, makes it current and notifies login
 * listeners; setters called after build() notify user-info listeners instead. refreshLogin() logs
 * out when the stored session is past its expiry, otherwise asks LoginManager to renew it with
 * this singleton as the LoginCallback. A successful callback rebuilds the user from the returned
 * fields, while a failure or error logs out, clearing the stored keys and telling login listeners
 * with a null user.
 */
package com.talroto.player.login;

import android.text.TextUtils;

import com.android.utilslibrary.TimeUtils;
import com.talroto.player.account.LoginManager;
import com.talroto.player.model.RequestLoginSuccessBean;
import com.talroto.player.model.UserSuccessInfo;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class UserManager implements LoginCallback {

    /**
     * Equals 2,592,000 seconds; it is both the expiry given to every built user and the limit
     * isSessionExpired compares against.
     */
    private static int EXPIRE_SECONDS = 60 * 60 * 24 * 30;      // 默认一个月
    /**
     * The user last committed by build(); set back to null by logout().
     */
    private static volatile UserBuilder currentUser;
    /**
     * Told with the user on each build() and with null on each logout().
     */
    private static ArrayList<UserChangeListener> loginListeners = new ArrayList<>();
    /**
     * Told only by setters called on a user after its build().
     */
    private static ArrayList<UserInfoListener> userInfoListeners = new ArrayList<>();

    /**
     * Given to a user when build() commits it.
     */
    private static final int STATE_ACTIVE = 1;

    private static UserManager instance;
    /**
     * Given to a committed user once any setter changes it.
     */
    private static final int STATE_INACTIVE = 2;

    /**
     * Lazily creates the single instance under the class lock, checking again inside so two racing
     * first callers still share one object.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    private UserManager() {}

    private int getExpire() {
        return EXPIRE_SECONDS;
    }

    /**
     * Zero means no user was ever built or logout() removed the key; isSessionExpired then reports
     * not expired.
     */
    private long getLoginTime() {
        return PreferenceHelper.getLong(PrefKeys.firstLoginTime, 0);
    }

    /**
     * The list is static, so this empties it for every caller at once.
     */
    public void clearUserInfoListeners() {
        userInfoListeners.clear();
    }

    /**
     * Collects user fields through chained setters; only build() validates them and makes the
     * object current.
     */
    public static class UserBuilder {

        private String userName;
        private String userId;
        private String userIcon;
        private String userToken;
        private String phoneNum;

        private int loginType;
        private int expireTime;
        private int unReadMessageNum;

        private boolean isCreate;
        private int state;

        /**
         * Setters before build() stay silent because isCreate is false; after build() every change
         * marks the user inactive and calls each user-info listener in list order on the calling
         * thread.
         */
        private void notifyChanged() {
            if (!isCreate) return;
            state = STATE_INACTIVE;
            if (userInfoListeners != null) {
                for (UserInfoListener listener : userInfoListeners) {
                    listener.onUserInfoChanged(this);
                }
            }
        }


        public UserBuilder setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
            notifyChanged();
            return this;
        }

        public UserBuilder setUserIcon(String userIcon) {
            this.userIcon = userIcon;
            notifyChanged();
            return this;
        }

        public UserBuilder setUserId(String userId) {
            this.userId = userId;
            notifyChanged();
            return this;
        }

        public UserBuilder setUserName(String userName) {
            this.userName = userName;
            notifyChanged();
            return this;
        }

        public UserBuilder setUserToken(String userToken) {
            this.userToken = userToken;
            notifyChanged();
            return this;
        }

        public int getUnReadMessageNum() {
            return unReadMessageNum;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserToken() {
            return userToken;
        }

        @Override
        public String toString() {
            return "User{" +
                    "userName='" + userName + '\'' +
                    ", userId='" + userId + '\'' +
                    ", userIcon='" + userIcon + '\'' +
                    ", userToken='" + userToken + '\'' +
                    ", phoneNum='" + phoneNum + '\'' +
                    ", loginType=" + loginType +
                    ", expireTime=" + expireTime +
                    ", unReadMessageNum=" + unReadMessageNum +
                    ", isCreate=" + isCreate +
                    ", state=" + state +
                    '}';
        }

        /**
         * Unlike the other setters, this writes to preferences at once, even before build().
         */
        public UserBuilder setExpireTime(int expireTime) {
            this.expireTime = expireTime;
            PreferenceHelper.putInt(PrefKeys.expireTime, expireTime);
            notifyChanged();
            return this;
        }

        public UserBuilder setLoginType(int loginType) {
            this.loginType = loginType;
            notifyChanged();
            return this;
        }

        public int getLoginType() {
            return loginType;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public int getState() {
            return state;
        }

        public UserBuilder setUnReadMessageNum(int unReadMessageNum) {
            this.unReadMessageNum = unReadMessageNum;
            notifyChanged();
            return this;
        }

        public int getExpireTime() {
            return expireTime;
        }

        /**
         * Validation is entered only when loginType is negative or token or name is empty; the
         * first of empty token, empty name, or expireTime <= 0 picks the message, and a negative
         * loginType with everything else set gets the last one.
         */
        public UserBuilder build() {
            if (this.loginType < 0 || TextUtils.isEmpty(userToken) || TextUtils.isEmpty(userName)) {
                if (TextUtils.isEmpty(userToken)) {
                    throw new IllegalArgumentException(" token为空 ");
                } else if (TextUtils.isEmpty(userName)) {
                    throw new IllegalArgumentException("用户名为空");
                } else if (expireTime <= 0) {
                    throw new IllegalArgumentException("过期时间不能小于0");
                } else {
                    throw new IllegalArgumentException("loginType为空");
                }
            }


            // The first-login time is written only when none is stored, so a later rebuild such as
            // from onSuccess keeps the original start that expiry is measured from.
            if (PreferenceHelper.getLong(PrefKeys.firstLoginTime, 0) <= 0) {
                PreferenceHelper.putLong(PrefKeys.firstLoginTime, System.currentTimeMillis());
            }
            PreferenceHelper.putInt(PrefKeys.loginType, loginType);
            PreferenceHelper.putString("login_token", userToken);
            // Made current before the listeners run so they can read it through getCurrentUser().
            currentUser = this;
            this.state = STATE_ACTIVE;

            if (loginListeners != null) {
                for (UserChangeListener listener : loginListeners) {
                    listener.onLoginChanged(this);
                }
            }

            // Set last, so setters called by login listeners inside the loop above do not trigger
            // user-info notifications.
            isCreate = true;
            return currentUser;
        }
    }

    /**
     * Logged in means a non-empty stored token, whether or not currentUser has been rebuilt since
     * launch.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(PreferenceHelper.getString("login_token", ""));
    }

    public UserBuilder getCurrentUser() {
        return currentUser;
    }

    @Override
    public void onSuccess(UserSuccessInfo data) {
        // Null or empty info leaves the current user unchanged; a build() failure such as a
        // missing user_name is caught and printed, also leaving it unchanged.
        if (data != null && data.info != null && !data.info.isEmpty()) {
            HashMap<String, String> info = data.info;
            try {
                // Login type and token come from preferences rather than from the reply, and
                // expiry is the fixed default.
                new UserBuilder()
                        .setLoginType(PreferenceHelper.getInt(PrefKeys.loginType, 0))
                        .setPhoneNum(info.get("mobile"))
                        .setUserIcon(info.get("avatar"))
                        .setUserId(info.get("uid"))
                        .setUserName(info.get("user_name"))
                        .setExpireTime(getExpire())
                        .setUserToken(getToken())
                        .build();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public String getToken() {
        return PreferenceHelper.getString("login_token", "");
    }

    /**
     * The guards short-circuit, so a stored token with no login time counts as not expired and
     * refreshLogin goes on to renew it.
     */
    public boolean isSessionExpired() {
        // seconds elapsed since the first login compared against the expiry period
        return getExpire() > 0 && getLoginTime() > 0 && isLoggedIn() &&
                TimeUtils.getTimeSpan(getLoginTime(), System.currentTimeMillis(),1000) >= getExpire();
    }

    /**
     * Any request failure or server error from the renewal ends the session.
     */
    @Override
    public void onFailure(String message) {
        logout();
    }

    @Override
    public void onError(String message) {
        logout();
    }

    /**
     * Removing firstLoginTime means the next build() starts a fresh expiry period; listeners are
     * told afterwards with null.
     */
    public void logout() {
        PreferenceHelper.remove(PrefKeys.phoneNum);
        PreferenceHelper.remove("login_token");
        PreferenceHelper.remove(PrefKeys.loginType);
        PreferenceHelper.remove(PrefKeys.firstLoginTime);
        PreferenceHelper.remove(PrefKeys.expireTime);
        currentUser = null;
        if (loginListeners != null) {
            for (UserChangeListener userChangeListener : loginListeners) {
                userChangeListener.onLoginChanged(null);
            }
        }
    }

    /**
     * Renewal is asked for only when not expired and logged in, with this object passed as the
     * LoginCallback for the outcome.
     */
    public void refreshLogin() {
        if (isSessionExpired()) {
            logout();
        } else if (isLoggedIn()) {
            RequestLoginSuccessBean bean = new RequestLoginSuccessBean();
            bean.access_token = getToken();
            bean.expire = getExpire();
            LoginManager.getInstance().saveSession(bean, UserManager.this);
        }
    }

    /**
     * Called with the changed user for setter changes made after build().
     */
    public interface UserInfoListener {
        void onUserInfoChanged(UserBuilder user);
    }

    /**
     * Called with the new user on build() and with null on logout().
     */
    public interface UserChangeListener {
        void onLoginChanged(UserBuilder user);
    }

    public void removeLoginListener(UserChangeListener loginListener) {
        if (loginListeners.contains(loginListener)) {
            loginListeners.remove(loginListener);
        }
    }

    /**
     * The contains check uses equals(), so a listener added twice is still notified only once.
     */
    public void addLoginListener(UserChangeListener loginListener) {
        if (!loginListeners.contains(loginListener)) {
            loginListeners.add(loginListener);
        }
    }

    public void removeUserInfoListener(UserInfoListener userInfoListener) {
        if (userInfoListeners.contains(userInfoListener)) {
            userInfoListeners.remove(userInfoListener);
        }
    }

    public void addUserInfoListener(UserInfoListener userInfoListener) {
        if (!userInfoListeners.contains(userInfoListener)) {
            userInfoListeners.add(userInfoListener);
        }
    }
}
