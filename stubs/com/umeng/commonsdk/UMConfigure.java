// Stand-in for the Umeng common SDK's UMConfigure, written from its callers in this app.
// init only remembers the application context, device type and push secret; nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static Context appContext;
    private static int deviceType;
    private static String pushSecret;

    public static void init(Context context, int type, String secret) {
        appContext = context.getApplicationContext();
        deviceType = type;
        pushSecret = secret;
    }
}
