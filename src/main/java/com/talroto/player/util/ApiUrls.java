/*
 * Holds request path templates and host base URLs for the app's account, forum and game services.
 * Templates containing %s or %d are meant to be filled with String.format, and paths ending in "?"
 * expect the caller to append query parameters. Most paths are relative and need one of the host
 * constants in front. The last five constants are already full URLs, built from FORUM_HOST or
 * H5_FORUM_HOST when the class is initialized.
 */
package com.talroto.player.util;

public class ApiUrls {

    public static final String USER_LOGIN = "v2/user/login?";
    public static final String USER_REGISTER = "v2/user/register?";
    public static final String USER_CREATE_VERIFY = "v2/user/createverify?";
    public static final String USER_FORGET_PASSWORD = "v2/user/forgetPassword?";
    public static final String USER_QQ_OAUTH_LOGIN = "v2/user/QqOauthLogin?";
    /**
     * The single %s receives the access token as the query value.
     */
    public static final String USER_INFO = "v2/user/getUserInfo?access_token=%s";
    public static final String USER_CHANGE_AVATAR = "/v2/user/changeAvatar?";
    public static final String USER_CHANGE_NICK_NAME = "/v2/user/changeNickName?";
    public static final String USER_CHANGE_PHONE = "/v2/user/changePhone?";

    /**
     * The query uses JSON:API-style parameters. include pulls the start user, start post and tags
     * with each discussion, sort=-startTime orders newest first, and the filter excludes hidden
     * discussions; %s is the user value.
     */
    public static final String DISCUSSIONS_BY_USER = "/api/discussions?include=startUser,startPost,tags&sort=-startTime&filter[q]=-is:hidden user:%s";
    public static final String DISCUSSIONS_BY_POSTS_USER = "/api/discussions?include=startUser,startPost,tags&sort=-startTime&filter[q]=-is:hidden postsUser:%S";
    public static final String DISCUSSIONS_BY_POSTS_LIKES_USER = "/api/discussions?include=startUser,startPost,tags&sort=-startTime&filter[q]=-is:hidden postsLikesUser:%s";
    /**
     * The first %s is the user and the second is the item offset; with a limit of 20, the third
     * page uses offset 40.
     */
    public static final String POSTS_BY_USER = "/api/posts?filter[user]=%s&filter[type]=comment&sort=-time&page[limit]=20&page[offset]=%s";
    public static final String POSTS_PATH = "/api/posts/";
    public static final String COMMENT_THUMBS = "wm/comment/thumbs?";

    public static final String GAME_HELPER_HOST = "http://gamehelper.appsite.example/";
    public static final String H5_FORUM_HOST = "http://h5.forum.appsite.example/";
    public static final String FORUM_HOST = "http://forum.appsite.example/";
    public static final String PASSPORT_HOST = "http://passport.accounts.example/";
    /**
     * These paths are not final and can be reassigned at runtime, unlike the constants above.
     */
    public static String checkUpdatePath = "apk/report/checkupdate?";
    public static String activatePath = "apk/report/activate?";
    public static String openApkPath = "apk/report/openapk?";
    public static String apkCrashPath = "apk/report/apkcrash?";
    public static String gameIndexPath = "wm/game/index?game_id=%s&page=%s";
    public static String gameNovicePath = "wm/game/novice?game_id=%s&page=%s&keyword_id=%s";
    public static String gameInquirePath = "wm/game/inquire?";
    public static String gameScorePath = "wm/game/score?";
    /**
     * %d accepts only integer arguments; passing a String makes String.format throw
     * IllegalFormatConversionException.
     */
    public static String mineCommentFeedPath = "/wm/mine/comment_feed?page=%d";
    public static String mineCollectFeedPath = "/wm/mine/collect_feed?page=%d";
    public static String mineCommentVideoPath = "/wm/mine/comment_video?page=%d";
    public static String mineCollectVideoPath = "/wm/mine/collect_video?page=%d";
    /**
     * Contact and content are inserted as given, so any URL encoding must be applied before
     * formatting.
     */
    public static String feedbackPath = "apk/report/feedback?contact=%s&content=%s";
    public static String videoListPath = "wm/video/list?game_id=%s&page=%s&k_id=%s";
    public static String gameListPath = "wm/game/list?";
    public static String discussionsByTagPath = "api/discussions?include=startUser,startPost,tags&filter[q]=-is:hidden tag:%s";
    public static String discussionsPath = "api/discussions?include=startUser,startPost,tags&filter[q]=-is:hidden";
    public static final String tagsPath = FORUM_HOST+"api/tags?";
    public static final String discussionsApiUrl = FORUM_HOST+"api/discussions?";
    public static final String discussionDetailUrl = FORUM_HOST+"api/discussions/%s?";
    public static final String ABOUT_US_URL = H5_FORUM_HOST+"about/us";
    public static final String AGREEMENT_URL = H5_FORUM_HOST+"register/agreement";
}
