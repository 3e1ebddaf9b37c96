/*
 * Holds only compile-time String constants; code that reads them gets the values inlined, so
 * changing one means recompiling every reader.
 */
package app.config;

/**
 * App keys of the third-party login platforms (placeholders, as in MyApplication's share set-up).
 */
public class Config {
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String WECHAT_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String WEIBO_REDIRECT_URL = "YOUR_WEIBO_REDIRECT_URL";
    public static final String WEIBO_SCOPE = "all";
}
