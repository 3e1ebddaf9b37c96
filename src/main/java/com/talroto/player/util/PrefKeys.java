/*
 * Names the keys used for stored settings such as login state, splash configuration and update
 * checks, plus a relative download directory. Keys that are not final can be reassigned at
 * runtime, which changes the name that later reads and writes use.
 */
package com.talroto.player.util;

import java.io.File;

public class PrefKeys {

    /**
     * The stored key name is "lastrequestupdata" as spelled, and changing it would orphan values
     * already saved under this name.
     */
    public static final String LAST_REQUEST_UPDATE = "lastrequestupdata";

    public static final String IS_COMPEL_UPDATE = "is_compel_update";

    public static final String INIT_AD = "initad";
    public static final String IMAGE_SEXY_SWITCH = "image_sexy_switch";
    public static String openAppSplashUrl = "openapp_splash_url";
    public static String splashEndTime = "splash_end_time";
    public static String splashSkipType = "splash_skip_type";
    public static String splashSkipValue = "splash_skip_value";
    public static String splashShowTime = "splash_show_time";

    public static String isSplash = "is_splash";

    public static final String SEND_APPS = "send_apps";

    /**
     * Both strategy statistics keys share one prefix, so they are stored side by side under
     * distinct full names.
     */
    public static final String REPORT_ERROR_LOG_SETTING = "hj_Strategy_Statistics_time_setting_report_error_log";

    public static final String MAX_REQUEST_ONE_DAY = "hj_Strategy_Statistics_time_setting_max_request_oneday";

    public static final String IS_DAY = "isday";
    public static String isLoadNetImage = "is_load_net_image";

    public static final String LOGIN_TOKEN = "login_token";
    public static String loginType = "login_type";
    public static String phoneNum = "phont_num";
    public static String expireTime = "expire_time";
    public static String firstLoginTime = "first_login_time";
    public static String isFirstIntoGamePage = "is_first_into_game_page";
    public static String isFirstSelectGame = "is_first_select_game";
    public static String lastGameId = "lastgameid";
    public static String needCompileDataPhoneNumber = "need_compile_data_phone_number";
    public static String videoTagListSp = "video_tag_list_sp";

    /**
     * strategy acitive switch
     */
    public static String strategyActive = "hj_Strategy_active";

    /**
     * active start report time
     */
    public static String talrotoActiveStartTime = "hj_talroto_active_stime";

    /**
     * A relative path ending in a separator, so downloadDir becomes zendalia/talroto/download
     * joined with the platform separator.
     */
    private static final String baseDir = "zendalia"+ File.separator +"talroto"+File.separator;

    public static final String downloadDir = baseDir +"download";
}
