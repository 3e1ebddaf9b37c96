/*
 * Two static checks with no state. isNetworkAvailable defers to utilslibrary, while getNetLevel
 * reads the active network from ConnectivityManager and maps it to a level. The mapping tests in
 * order: no manager, no active network or no connection gives offline; Wi-Fi gives wifi; any other
 * non-mobile type gives unknown; a mobile network is then graded by its subtype.
 */
package app.http.task;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.talroto.player.util.CommonInfoProducer;

/**
 * The network check of the task library: whether there is a connection, and how good it is, on the
 * scale of CommonInfoProducer's NET_LEVEL_* (1 wifi ... 6 offline).
 */
class NetworkUtils {

    /**
     * Private, so the class is never instantiated.
     */
    private NetworkUtils() {
    }

    /**
     * The device-wide check of utilslibrary (it uses the application context).
     */
    static boolean isNetworkAvailable(Context context) {
        return com.android.utilslibrary.NetworkUtils.isConnected();
    }

    static int getNetLevel(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return CommonInfoProducer.NET_LEVEL_OFFLINE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return CommonInfoProducer.NET_LEVEL_WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return CommonInfoProducer.NET_LEVEL_UNKNOWN;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_LTE:
                return CommonInfoProducer.NET_LEVEL_4G;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return CommonInfoProducer.NET_LEVEL_2G;
            // Every other subtype falls here, including UMTS, HSPA and NETWORK_TYPE_UNKNOWN; for
            // example, a UMTS link reports NET_LEVEL_3G.
            default:
                return CommonInfoProducer.NET_LEVEL_3G;
        }
    }
}
