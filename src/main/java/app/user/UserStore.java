/*
 * Each save turns the profile into JSON with a new Gson and stores it under its own key, replacing
 * the earlier one; a QQ profile and a Weibo profile are kept side by side.
 */
package app.user;

import com.google.gson.Gson;
import com.talroto.player.util.PreferenceHelper;

/**
 * Keeps the profile of the last third-party login in the preferences, as JSON.
 */
public class UserStore {
    private static final String KEY_QQ_USER = "qq_user";
    private static final String KEY_WEIBO_USER = "weibo_user";

    public void save(QqUser user) {
        PreferenceHelper.putString(KEY_QQ_USER, new Gson().toJson(user));
    }

    public void save(WeiboUser user) {
        PreferenceHelper.putString(KEY_WEIBO_USER, new Gson().toJson(user));
    }
}
