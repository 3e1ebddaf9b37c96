/*
 * Mutable static holders. The ids start from the build configuration, and the remote-config fields
 * stay null until something assigns them. Any thread may read or write them.
 */
package com.talroto.player.util;

import com.talroto.player.BuildConfig;

import java.util.ArrayList;

/**
 * App-wide settings: the identifiers sent with every request, and the values the remote config
 * (apk/report/openapk) delivers at start.
 */
public final class AppConfig {

    public static String appId = BuildConfig.APPLICATION_ID;
    public static String channelId = BuildConfig.CHANNEL_CODE;
    public static String gameName = "wanme";

    public static ArrayList<String> hotWords;
    public static String qqGroupSwitch;
    public static String qqGroup;

    private AppConfig() {
    }
}
