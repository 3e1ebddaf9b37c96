package com.talroto.player;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.wanme";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "vivo_90028a";
  public static final int VERSION_CODE = 1030;
  public static final String VERSION_NAME = "1.0.3.0";
  public static final String CHANNEL_CODE = "90028a";
}
