/*
 * Global window-mode setting for the base activities; being a mutable static, a change reaches
 * only activities that create their views afterwards.
 */
package com.android.utilslibrary;

/**
 * Settings read by the base activities.
 */
public final class UtilsConfig {

    /** Window as the theme makes it, with the status bar. */
    public static final int SCREEN_MODE_NORMAL = 0;
    /** Full-screen window without the status bar. */
    public static final int SCREEN_MODE_FULL = 1;

    /** Window mode the base activity applies when it creates its views. */
    public static int screenMode = SCREEN_MODE_NORMAL;

    private UtilsConfig() {
    }
}
