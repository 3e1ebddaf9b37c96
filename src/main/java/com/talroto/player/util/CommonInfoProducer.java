/*
 * Gathers device, SIM, cell, network and app facts into one process-wide instance and appends them
 * as query parameters to request URLs. getInstance builds the single instance, and its constructor
 * runs initialize to fill the cached fields. Each getX method reads the platform only while its
 * field is empty, so later calls return the cached value. A per-install cuid is kept in
 * SharedPreferences and mirrored, encrypted and Base64-encoded, to a file on external storage. The
 * same cuid is the key used to encrypt the identifying parameters in buildRequestUrl. Failures are
 * logged and replaced by empty or zero defaults rather than thrown.
 */
package com.talroto.player.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.android.utilslibrary.AppContextHolder;
import com.android.utilslibrary.StringUtil;
import com.talroto.player.login.UserManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Properties;
import java.util.UUID;

public class CommonInfoProducer {

    private static final String LOG_TAG = "CommonInfoProducer";
    /**
     * Name of the private SharedPreferences file shared by savePreference, getPreference and the
     * cuid cache.
     */
    public static final String SETTINGS_PREFS_NAME = "hj_settings";

    /**
     * Writes with apply(), so the value is visible in memory at once but reaches disk
     * asynchronously.
     */
    public static void savePreference(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(SETTINGS_PREFS_NAME, Context.MODE_PRIVATE);
        pref.edit().putString(key, value).apply();
    }

    /**
     * Levels returned by getNetworkType and sent as net_type. OFFLINE is also the result of any
     * lookup failure.
     */
    public static final int NET_LEVEL_WIFI = 1;
    public static final int NET_LEVEL_4G = 2;
    public static final int NET_LEVEL_3G = 3;
    public static final int NET_LEVEL_2G = 4;
    public static final int NET_LEVEL_UNKNOWN = 5;
    public static final int NET_LEVEL_OFFLINE = 6;

    // subtype
    public static final int NET_SUBTYPE_21 = 21;
    /**
     * These values, and 21 above, are raw subtype numbers that mapSubtypeToLevel matches alongside
     * the named TelephonyManager constants.
     */
    public static final int NET_SUBTYPE_20 = 20;
    public static final int NET_SUBTYPE_19 = 19;
    public static final int NET_SUBTYPE_18 = 18;

    /**
     * Preference key holding the cached cuid. getCuid, readCuidCache and createCuid all use it.
     */
    public static final String CUID_CACHE_KEY = "hj_cuid_cache";
    /* cuid相关 */
    private static final String CUID_STUB_TAG = "com.zendalia.stub.cuid.20140311.v1";
    /**
     * Passed as both of the first two arguments to CryptoUtils when the external-storage copy of
     * the cuid is written and read.
     */
    private static final String CUID_CIPHER_KEY = "CIPHER_KEY_HERE_";
    /**
     * Path of the encrypted cuid backup file, relative to the external storage root.
     */
    private static final String CUID_FILE_PATH = "zendalia/.cuid";

    /* request相关 */
    private static final String APP_ID_PARAM = "app_id";
    private static final String CHANNEL_ID_PARAM = "channel_id";
    private static final String SDK_VERSION_PARAM = "sdk_version";
    private static final String DEFAULT_ID_PLACEHOLDER = "0000";
    private static final String DEFAULT_ID_PLACEHOLDER_ALT = "0000";
    public static final String DOWNLOAD_NET_LEVEL_KEY = "download_net_level";

    private Context context = null;
    private String placeholderId = DEFAULT_ID_PLACEHOLDER;
    private String placeholderIdTwo = DEFAULT_ID_PLACEHOLDER_ALT;

    /**
     * Static, so the device ID read by one instance is shared by all code and kept for the life of
     * the process.
     */
    public static String deviceId = "";
    private String osVersion = "";
    private String extraInfo = "";
    private String imsi = "";
    private String cuid = "";
    private int DEFAULT_NET_LEVEL = NET_LEVEL_OFFLINE;
    private String deviceModelName = "";

    /**
     * The cell fields default to "0" and are filled by getImsi and updateCellLocation during
     * initialize. buildRequestUrl sends them as they stood then and does not read them again.
     */
    private String mcc = "0";
    private String mnc = "";
    private String lac = "0";
    private String cid = "0";
    private String macAddress = "";
    private String androidId = "";
    private String sdkLevel = "";
    private String bssid = "";
    private String resolution = "";
    private int densityDpi = 0;
    private String ipAddress = "";
    private int versionCode = 0;
    private String versionName = "";
    private String extraField = "";
    private Properties properties = null;

    /**
     * Built once per process by getUserAgent and reused after that.
     */
    private static String userAgent;

    /**
     * Always appended to the system user agent, even when reading that agent fails.
     */
    public static final String USER_AGENT_SUFFIX = " Wanme/1.0.3.0";

    /**
     * Private, so getInstance is the only way to create an instance. The constructor fills every
     * cached field eagerly.
     */
    private CommonInfoProducer(Context ctx) {
        context = ctx;
        initialize();
    }

    /**
     * Lazily reads Settings.Secure.ANDROID_ID. A null or failed read is stored as empty, so the
     * lookup repeats on the next call.
     */
    private String getAndroidId() {
        if (TextUtils.isEmpty(androidId)) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                LogUtils.log(LOG_TAG, "Settings.System.getString or putString failed");
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(androidId)) {
                androidId = "";
            }
        }
        return androidId;

    }

    /**
     * Returns the BSSID of the current Wi-Fi connection. It is empty when there is no connection
     * or the read fails, which also makes the next call try again.
     */
    private String getBssid() {
        if (TextUtils.isEmpty(bssid)) {
            try {
                WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (manager != null) {
                    WifiInfo wifiInfo = manager.getConnectionInfo();
                    if (wifiInfo != null) {
                        bssid = wifiInfo.getBSSID();
                    }
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            if (TextUtils.isEmpty(bssid)) {
                bssid = "";
            }
        }
        return bssid;
    }

    /**
     * 加密 URLEncode
     */
    private String encryptEncodeUrl(String str) {
        // Empty or null input is returned as it is. Otherwise the input is encrypted with the cuid
        // as key, then URL-encoded so the cipher text can sit in a query string. If encryption
        // fails, encryptWithCuid returns the plain text, and that text is still encoded.
        try {
            if (!TextUtils.isEmpty(str)) {
                str = encryptWithCuid(str);
                str = URLEncoder.encode(str, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Resolves the cuid in three tiers: the in-memory field, then the preference cache, then
     * createCuid. A value from createCuid is stored back under CUID_CACHE_KEY. This also covers
     * the case where createCuid recovered the value from external storage rather than generating
     * it.
     */
    private String getCuid() {
        if (TextUtils.isEmpty(cuid)) {
            // 读取应用持久化文件
            cuid = readCuidCache();
            if (TextUtils.isEmpty(cuid)) {
                cuid = createCuid();
                // 写入应用持久化文件
                if (!TextUtils.isEmpty(cuid)) {
                    context.getSharedPreferences(SETTINGS_PREFS_NAME, Context.MODE_PRIVATE).edit().putString(CUID_CACHE_KEY, cuid).apply();
                }
            }
        }
        return cuid;
    }

    /**
     * Builds MANUFACTURER_MODEL and turns underscores inside each part into hyphens, so the single
     * separator stays unambiguous. A missing part becomes "NUL". For example, manufacturer "ab_c"
     * and model "X_1" give "ab-c_X-1".
     */
    private String getDeviceModel() {
        if (TextUtils.isEmpty(deviceModelName)) {
            String model = Build.MODEL;
            String _model = !TextUtils.isEmpty(model) ? model.replace("_", "-") : "NUL";
            model = Build.MANUFACTURER;
            String man = !TextUtils.isEmpty(model) ? model.replace("_", "-") : "NUL";
            deviceModelName = man + "_" + _model;
        }
        return deviceModelName;
    }

    /**
     * Zero means not yet read, so a failed read is retried on the next call.
     */
    private int getDensityDpi() {
        if (densityDpi == 0) {
            try {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                Display display = wm.getDefaultDisplay();
                display.getMetrics(dm);
                densityDpi = dm.densityDpi;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return densityDpi;
    }

    /**
     * 读取 SDK 保存在 SCard 上的 cuid
     */
    private static String readCuidFromSdcard() {
        // Returns "" unless WRITE_EXTERNAL_STORAGE is granted, the file exists and decoding
        // succeeds. All lines are joined, Base64-decoded and then decrypted, which reverses
        // writeCuidToSdcard. A file holding only whitespace also yields "".
        String result = "";
        if (AppUtils.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            File file = new File(Environment.getExternalStorageDirectory(), CUID_FILE_PATH);
            try {
                FileReader fileReader = new FileReader(file);
                BufferedReader rdr = new BufferedReader(fileReader);
                StringBuilder stringBuilder = new StringBuilder();
                String line = null;
                while ((line = rdr.readLine()) != null) {
                    stringBuilder.append(line);
                }
                rdr.close();
                String nativeData = stringBuilder.toString();
                if (!TextUtils.isEmpty(nativeData.trim())) {
                    result = new String(CryptoUtils.decrypt(CUID_CIPHER_KEY, CUID_CIPHER_KEY, Base64Utils.decodeBase64(nativeData.toString().getBytes())));
                }
            } catch (FileNotFoundException e) {
                LogUtils.log(LOG_TAG, (Object) "No sdcard backup found!");
            } catch (IOException e) {
                LogUtils.log(LOG_TAG, "Read sdcard backup fail!\r\n");
            } catch (Exception e) {
                LogUtils.log(LOG_TAG, "Decode sdcard backup fail!\r\n");
            }
        }
        return result;
    }

    /**
     * Reads the telephony device ID only when READ_PHONE_STATE is granted. sanitizeId stores null,
     * or a value containing ":", as "", so the read repeats on the next call.
     */
    private String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            try {
                boolean hasPermission = AppUtils.isPermissionGranted(Manifest.permission.READ_PHONE_STATE);
                if (hasPermission) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (tm != null) {
                        deviceId = tm.getDeviceId();
                    }
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }

            deviceId = sanitizeId(deviceId);
        }

        return deviceId;
    }

    /**
     * Reads the subscriber ID and, as a side effect, sets mnc from its fourth and fifth
     * characters, which follow the three-digit country code. For example, "310260000000000" gives
     * mnc "26". An empty IMSI sets mnc to "0". An IMSI shorter than five characters throws inside
     * the try and leaves mnc unchanged.
     */
    private String getImsi() {
        if (TextUtils.isEmpty(imsi)) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null && AppUtils.isPermissionGranted(Manifest.permission.READ_PHONE_STATE)) {
                    imsi = tm.getSubscriberId();
                } else {
                    LogUtils.log(LOG_TAG, "没有READ_PHONE_STATE 权限");
                }
                imsi = sanitizeId(imsi);
                if (TextUtils.isEmpty(imsi)) {
                    mnc = "0";
                } else {
                    mnc = imsi.substring(3, 5);
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        return imsi;
    }

    private String getIpAddress() {
        if (TextUtils.isEmpty(ipAddress)) {
            try {
                WifiManager m = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (m != null) {
                    WifiInfo wi = m.getConnectionInfo();
                    if (wi != null) {
                        int ip = wi.getIpAddress();
                        StringBuffer sb = new StringBuffer();
                        sb.append(ip & 0xff).append(".");
                        sb.append(ip >> 8 & 0xff).append(".");
                        sb.append(ip >> 16 & 0xff).append(".");
                        sb.append(ip >> 24 & 0xff);
                        ipAddress = sb.toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(ipAddress)) {
                ipAddress = "";
            }

        }

        return ipAddress;
    }

    /**
     * Wi-Fi MAC address, stored as empty when unavailable so the next call tries again.
     */
    private String getMacAddress() {
        if (TextUtils.isEmpty(macAddress)) {
            try {
                WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (manager != null) {
                    WifiInfo wifiInfo = manager.getConnectionInfo();
                    if (wifiInfo != null) {
                        macAddress = wifiInfo.getMacAddress();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = "";
            }
        }
        return macAddress;
    }

    /**
     * Not cached: reads the active connection on every call, so net_type reflects the moment the
     * URL is built. Wi-Fi maps to NET_LEVEL_WIFI and mobile goes through mapSubtypeToLevel. Other
     * types and any exception give NET_LEVEL_OFFLINE.
     */
    private int getNetworkType() {
        try {
            ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMan != null) {
                NetworkInfo info = conMan.getActiveNetworkInfo();
                int nType = info.getType();
                if (nType == ConnectivityManager.TYPE_WIFI) {
                    return NET_LEVEL_WIFI;
                } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                    int nSubType = info.getSubtype();
                    return mapSubtypeToLevel(nSubType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return NET_LEVEL_OFFLINE;
    }

    /**
     * Groups mobile subtypes into the 2G, 3G and 4G levels. The raw numbers 18 and 21 count as 3G,
     * and 19 and 20 count as 4G. Any subtype not listed gives NET_LEVEL_UNKNOWN.
     */
    private static int mapSubtypeToLevel(int nSubType) {
        switch (nSubType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case 11: /*TelephonyManager.NETWORK_TYPE_IDEN*/
                return NET_LEVEL_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NET_LEVEL_3G;
            case NET_SUBTYPE_18:
            case NET_SUBTYPE_21:
                return NET_LEVEL_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case NET_SUBTYPE_19:
            case NET_SUBTYPE_20:
                return NET_LEVEL_4G;
            default:
                return NET_LEVEL_UNKNOWN;
        }
    }

    /**
     * SDK_INT as text, cached after the first call.
     */
    private String getSdkLevel() {
        if (TextUtils.isEmpty(sdkLevel)) {
            int nLevel = Build.VERSION.SDK_INT;
            sdkLevel = String.valueOf(nLevel);
            if (TextUtils.isEmpty(sdkLevel)) {
                sdkLevel = "0";
            }
        }
        return sdkLevel;
    }

    /**
     * The release string with underscores turned into hyphens, or "0.0" when the platform reports
     * none. Cached after the first call.
     */
    private String getOsVersion() {
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = Build.VERSION.RELEASE;
            if (TextUtils.isEmpty(osVersion)) {
                osVersion = "0.0";
            } else {
                osVersion = osVersion.replace("_", "-");
            }

        }
        return osVersion;
    }

    /**
     * Not cached: Build.SERIAL is read on every call. Returns "0" on platforms at or below FROYO,
     * or when the read fails.
     */
    @SuppressLint("NewApi")
    private String getSerial() {
        String serial = "0";
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                serial = Build.SERIAL;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }

    /**
     * Returns width_height in pixels, such as "1080_1920". Platforms above HONEYCOMB_MR2 use
     * Display.getSize, and older ones use the deprecated width and height getters. Stored as empty
     * on failure, so the next call retries.
     */
    @SuppressLint("NewApi")
    private String getResolution() {
        if (TextUtils.isEmpty(resolution)) {
            try {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                // 获得Display对象
                Display display = wm.getDefaultDisplay();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
                    Point point = new Point();
                    display.getSize(point);
                    resolution = point.x + "_" + point.y;
                } else {
                    @SuppressWarnings("deprecation")
                    int width = display.getWidth();
                    @SuppressWarnings("deprecation")
                    int height = display.getHeight();
                    resolution = width + "_" + height;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(resolution)) {
                resolution = "";
            }
        }
        return resolution;
    }

    /**
     * Needs both coarse and fine location permission; otherwise it returns at once. mcc takes the
     * first three characters of the network operator when that string is longer than three, so
     * "310260" gives "310". GSM cells fill lac and cid. CDMA cells use the network ID and base
     * station ID, and overwrite mnc with the system ID, so this must run after getImsi.
     */
    private void updateCellLocation() {
        try {
            if (!checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                return;
            }
            if (!checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                return;
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return;
            }
            if (PackageManager.PERMISSION_GRANTED == android.support.v4.content.ContextCompat.checkSelfPermission(AppContextHolder.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) || PackageManager.PERMISSION_GRANTED == android.support.v4.content.ContextCompat.checkSelfPermission(AppContextHolder.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                CellLocation cellLocation = tm.getCellLocation();

                String strOper;
                strOper = tm.getNetworkOperator();
                if (strOper != null) {
                    if (strOper.length() > 3) {
                        mcc = strOper.substring(0, 3);
                    }
                }

                if (cellLocation != null && cellLocation instanceof GsmCellLocation) {
                    GsmCellLocation location = (GsmCellLocation) cellLocation;
                    lac = location.getLac() + "";
                    cid = location.getCid() + "";
                } else if (cellLocation != null && cellLocation instanceof CdmaCellLocation) {
                    CdmaCellLocation location = (CdmaCellLocation) cellLocation;
                    lac = location.getNetworkId() + "";
                    cid = location.getBaseStationId() + "";
                    mnc = location.getSystemId() + "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lac = sanitizeCellValue(lac);
            cid = sanitizeCellValue(cid);
        }
    }

    /**
     * 获取access_token,如不存在,返回一个空字符串
     */
    private String getAccessToken() {
        // The token is URL-encoded before it is appended, and an encoding failure also yields "".
        String token = UserManager.getInstance().getToken();
        if (StringUtil.isEmpty(token)) {
            token = "";
        }
        try {
            token = URLEncoder.encode(token, "utf-8");
            return token;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Order matters. getCuid runs first and, through createCuid, fills deviceId and androidId.
     * getImsi runs before updateCellLocation so that a CDMA system ID overrides the mnc taken from
     * the IMSI. getAppVersion fills versionCode, which buildRequestUrl reads only as a field.
     */
    private void initialize() {
        getCuid();
        getOsVersion();
        getImsi();
        getDeviceModel();
        updateCellLocation();
        getMacAddress();
        getAndroidId();
        getSdkLevel();
        getBssid();
        getResolution();
        getDensityDpi();
        getIpAddress();
        getAppVersion();
        getDeviceId();
    }

    // /////////////////////////////////////////////////////////////////////
    // cuid核心方法
    private String readCuidCache() {
        // Returns "" when no cuid has been cached.
        return context.getSharedPreferences(SETTINGS_PREFS_NAME, Context.MODE_PRIVATE).getString(CUID_CACHE_KEY, "");
    }

    /**
     * Repeats the preference lookup. If a cached value exists, it rewrites the external-storage
     * copy and returns that value. Otherwise it tries the external copy. Only when that is empty
     * is a new cuid made: the MD5 hex of device ID plus Android ID plus a random UUID, saved to
     * both stores. Because of the UUID, two calls that both reach generation give different cuids.
     */
    public String createCuid() {
        LogUtils.log(LOG_TAG, (Object) "**** createCuid ****");
        String cuid = "";
        StringBuilder sb = new StringBuilder();
        String imei = getDeviceId();
        String androidId = getAndroidId();
        LogUtils.log(LOG_TAG, (Object) ("imei " + imei));
        LogUtils.log(LOG_TAG, (Object) ("android id = " + androidId));
        sb.append(imei);
        sb.append(androidId);

        try {
            // 读取SharedPreferences中缓存的cuid
            cuid = getPreference(context, CUID_CACHE_KEY, "");
            LogUtils.log(LOG_TAG, (Object) ("<<< Try to get CUID from sp : " + cuid));
        } catch (Exception e) {
            LogUtils.log(LOG_TAG, "Settings.System.getString or putString failed");

        }
        // 尝试从SharedPreference读取cuid,同时刷新文件
        if (!TextUtils.isEmpty(cuid)) {
            writeCuidToSdcard(cuid);
            return cuid;
        }
        // 尝试从sdcard中读取cuid
        cuid = readCuidFromSdcard();
        if (TextUtils.isEmpty(cuid)) {
            // 加入uuid生成唯一值,并刷新SharedPreference和文件
            String uuid = UUID.randomUUID().toString();
            LogUtils.log(LOG_TAG, (Object) ("uuid: " + uuid));
            String str = sb.toString() + uuid;
            cuid = AppUtils.md5Hex(str.getBytes(), true);
            LogUtils.log(LOG_TAG, (Object) ("CUID-generated: " + cuid));
            savePreference(context, CUID_CACHE_KEY, cuid);
            writeCuidToSdcard(cuid);
        }
        return cuid;
    }

    /**
     * 包含":"号或为空时返回空字符串
     *
     * @param tempId
     * @return
     */
    private String sanitizeId(String tempId) {
        // 包含":"
        if (null != tempId && tempId.contains(":")) {
            return "";
        } else if (TextUtils.isEmpty(tempId)) {
            return "";
        }
        return tempId;
    }

    /**
     * Same test as sanitizeId, but the fallback is "0" instead of "".
     */
    private String sanitizeCellValue(String cellValue) {
        if (TextUtils.isEmpty(cellValue) || cellValue.contains(":")) {
            return "0";
        } else {
            return cellValue;
        }
    }

    /**
     * 将cuid保存到SCard
     *
     * @param cuid
     */
    private static void writeCuidToSdcard(String cuid) {
        // Does nothing without WRITE_EXTERNAL_STORAGE or when the cuid is empty. Creates the
        // parent folder, then overwrites the file with the cuid encrypted and Base64-encoded, the
        // format readCuidFromSdcard expects.
        if (AppUtils.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (TextUtils.isEmpty(cuid))
                return;
            FileWriter w = null;
            try {
                File file = new File(Environment.getExternalStorageDirectory(), CUID_FILE_PATH);
                new File(file.getParent()).mkdirs();
                w = new FileWriter(file, false);
                String data = Base64Utils.encodeBase64(CryptoUtils.encrypt(CUID_CIPHER_KEY, CUID_CIPHER_KEY, cuid.getBytes()), "utf-8");
                LogUtils.log(LOG_TAG, (Object) (">>> Write encoded ：\r\n" + data));
                w.write(data);
                w.flush();
                w.close();
            } catch (IOException e) {
                LogUtils.log(LOG_TAG, "Write sdcard backup fail!\r\n");
            } catch (Exception e) {
                LogUtils.log(LOG_TAG, "Encode sdcard backup fail!\r\n");
            } finally {
                // Closes again in case an exception skipped the close above. Closing a FileWriter
                // that is already closed has no effect.
                if (w != null) {
                    try {
                        w.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 获取应用版本号
     */
    private String getAppVersion() {
        // A name of "0" is the stored fallback after a failed read, so it is treated as unread and
        // tried again. versionCode is set together with the name.
        if (TextUtils.isEmpty(versionName) || versionName.equals("0")) {
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                if (pi != null) {
                    versionCode = pi.versionCode;
                    versionName = pi.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(versionName)) {
                versionName = "0";
            }

        }
        return versionName;
    }

    /**
     * 获取本次运行的UA
     */
    public String getUserAgent() {
        if (!StringUtil.isEmpty(userAgent)) {
            return userAgent;
        } else {
            StringBuffer sb = new StringBuffer();
            try {
                int sdkInt = Build.VERSION.SDK_INT;
                String ua;
                if (sdkInt < 17) {
                    ua = System.getProperty("http.agent");
                } else {
                    try {
                        ua = WebSettings.getDefaultUserAgent(AppContextHolder.getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                        ua = System.getProperty("http.agent");
                    }
                }

                LogUtils.log(LOG_TAG, (Object) ua);
                int i = 0;

                // 非可打印ASCII字符转为\\uXXXX形式
                for (int length = ua.length(); i < length; ++i) {
                    char c = ua.charAt(i);
                    if (c > 31 && c < 127) {
                        sb.append(c);
                    } else {
                        sb.append(String.format("\\u%04x", new Object[]{Integer.valueOf(c)}));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            sb.append(USER_AGENT_SUFFIX);
            userAgent = sb.toString();
            return userAgent;
        }
    }

    /**
     * Only URL-encodes, without encrypting. If encoding fails, the input is returned unchanged.
     */
    private String urlEncode(String str) {
        try {
            str = URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Reads from the same preferences file that savePreference writes.
     */
    public static String getPreference(Context context, String key, String defValue) {
        SharedPreferences pref = context.getSharedPreferences(CommonInfoProducer.SETTINGS_PREFS_NAME, Context.MODE_PRIVATE);
        String value = pref.getString(key, defValue);
        return value;
    }

    /**
     * Uses the current cuid as key, creating the cuid if needed. If encryption fails, the input
     * comes back unchanged.
     */
    public String encryptWithCuid(String data) {
        try {
            data = CryptoUtils.encrypt(getCuid(), data);
        } catch (Exception e) {
            LogUtils.log(LOG_TAG, "encrypt ChannelID error.");
        }
        return data;
    }

    /**
     * Zero is PackageManager.PERMISSION_GRANTED.
     */
    private static boolean checkPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == 0;
    }

    /**
     * Holds the Context passed to the first getInstance call; contexts passed later are ignored.
     */
    @SuppressLint("StaticFieldLeak")
    private static CommonInfoProducer INSTANCE;

    /**
     * Checks, locks, then checks again, so only one thread constructs the instance.
     */
    public static CommonInfoProducer getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (CommonInfoProducer.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CommonInfoProducer(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 组装GET请求参数
     *
     * @param url
     * @param isAppendToken
     * @return String
     */
    public String buildRequestUrl(String url, boolean isAppendToken) {
        StringBuffer sb = new StringBuffer();
        // 判断结尾是否已经是?
        String endChar = url.substring(url.length() - 1, url.length());
        if (endChar.equals("?")) {
            sb.append("cuid=");
        } else {
            sb.append("&cuid=");
        }
        sb.append(urlEncode(getCuid()));
        sb.append("&app_id=");
        sb.append(urlEncode(AppConfig.appId));
        sb.append("&channel_id=");
        sb.append(urlEncode(AppConfig.channelId));
        sb.append("&game_name=");
        sb.append(urlEncode(AppConfig.gameName));
        sb.append("&vcode=");
        sb.append(urlEncode(getAppVersion()));
        sb.append("&ovr=");// 系统版本号
        sb.append(urlEncode(getOsVersion()));
        sb.append("&device=");
        sb.append(urlEncode(getDeviceModel()));
        sb.append("&net_type=");
        sb.append(getNetworkType());
        sb.append("&client_id=");
        // Identifying values are encrypted with the cuid and then URL-encoded. mno and mcc are
        // sent raw from the fields captured during initialize.
        sb.append(encryptEncodeUrl(getDeviceId()));

        sb.append("&info_ms=");
        sb.append(encryptEncodeUrl(getImsi()));
        sb.append("&info_ma=");
        sb.append(encryptEncodeUrl(getMacAddress()));
        sb.append("&mno=");
        sb.append(mnc);
        sb.append("&info_la=");
        sb.append(encryptEncodeUrl(lac));
        sb.append("&info_ci=");
        sb.append(encryptEncodeUrl(cid));
        sb.append("&mcc=");
        sb.append(mcc);
        // versionCode has been filled by this point, because getAppVersion ran in initialize and
        // again for vcode above.
        sb.append("&version_code=");
        sb.append(versionCode);
        sb.append("&bssid=");
        sb.append(encryptEncodeUrl(getBssid()));
        sb.append("&os_level=");
        sb.append(getSdkLevel());
        sb.append("&os_id=");
        sb.append(getAndroidId());
        sb.append("&resolution=");
        sb.append(getResolution());
        sb.append("&dpi=");
        sb.append(getDensityDpi());
        sb.append("&client_ip=");
        sb.append(getIpAddress());
        sb.append("&pdunid=");
        sb.append(getSerial());
        // The access token is added last, and only when requested.
        if (isAppendToken) {
            sb.append("&access_token=");
            sb.append(getAccessToken());
        }
        url += new String(sb);
        return url;
    }
}
