/*
 * Static helpers that read device, app and network facts, scale sizes against screen width, and
 * check or request runtime permissions. The only state written between calls is msg, which
 * getSource overwrites with the last channel it read. Several lookups fall back to fixed values
 * instead of throwing: "-1" for phone ids, an empty string for the version name, -1 for the
 * version code, and 0 for an unknown network or status bar height. The verify methods return true
 * when access is held or not needed. Otherwise they ask for it and return false, and the activity
 * learns the outcome later under request code 1, 2 or 3.
 */
package com.valnedor.scoliosis.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class InfoUtil {

    /**
     * Values returned by getNetworkType. The value 0, returned when there is no active or
     * recognised connection, has no constant.
     */
    public static final int NETTYPE_WIFI = 0x01;//wifi
    public static final int NETTYPE_CMWAP = 0x02;//wap
    public static final int NETTYPE_CMNET = 0x03;//net
    /**
     * Starts empty, and getSource overwrites it on each lookup that does not throw.
     */
    private static String msg = "";

    /**
     * 获取渠道号
     *
     * @param context 上下文
     * @return 返回渠道信息
     */
    //渠道号
    public static String getSource(Context context) {
        // Reads the channel value from the application's meta-data. An unknown package name gives
        // an empty string, and a missing key gives null from the bundle.
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            msg = appInfo.metaData.getString("UMENG_CHANNEL");
            return msg;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * 获得屏幕的宽度
     */
    public static int getScreenWidth(Context mContext) {
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Fills outMetrics from the default display; getScreenHight reads the height from the same
        // kind of call.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获得屏幕的高度
     */
    public static int getScreenHight(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 自适应尺寸
     *
     * @param context  上下文
     * @param dataSize 尺寸
     */
    public static int getDealSize(Context context, int dataSize) {
        int screenWidth = getScreenWidth(context); // 屏幕宽（像素，如：1080px）
        // Scales a size given for a 1080 px wide layout to this screen. On a 720 px screen, 30
        // gives 720 / 1080 * 30 = 20. The division is done in double and the result is truncated,
        // so 40 gives 26 rather than 26.67.
        return (int) ((screenWidth / 1080d) * dataSize);
    }

    // 判断一个APK应用程序是否存在
    public static boolean checkApkExist(Context context, String packageName) {
        // A null or empty package name is reported as absent without asking the package manager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // A lookup that returns is taken as presence, and NameNotFoundException as absence.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // 获取手机IMEI号
    public static String getIMEI(Context ctx) {
        // "-1" is returned when the phone-state permission is missing, when the device id is null,
        // or when any exception is thrown.
        String ret = "-1";
        try {
            TelephonyManager tm = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String imei = ActivityCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ? "-1" : tm.getDeviceId();
            if (imei != null) {
                ret = imei;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    // 获取手机唯一标识IMSI
    public static String getIMSI(Context ctx) {
        // Uses the same fallbacks as getIMEI but reads the subscriber id instead.
        String ret = "-1";
        try {
            TelephonyManager tm = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = ActivityCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ? "-1" : tm.getSubscriberId();
            if (imsi != null) {
                ret = imsi;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String getDeviceName() {
        String deviceName = Build.MODEL;
        // An empty string stands in for a null or empty model, unlike getMOBILE_MODEL, which gives
        // "-1" for null.
        String ret = "";
        if (deviceName != null && deviceName.length() > 0) {
            ret = deviceName;
        }
        return ret;
    }

    public static String getBrandName() {
        String deviceName = Build.BRAND;
        String ret = "";
        if (deviceName != null && deviceName.length() > 0) {
            ret = deviceName;
        }
        return ret;
    }

    // --------------------------------------------------
    // 获取MAC地址
    // --------------------------------------------------
    public static String getLocalMacAddress(Context ctx) {
        WifiManager wifi = (WifiManager) ctx.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    // --------------------------------------------------
    // 获取机型
    // --------------------------------------------------
    public static String getMOBILE_MODEL() {
        return Build.MODEL == null ? "-1" : Build.MODEL;
    }

    // --------------------------------------------------
    // 获得系统版本
    // --------------------------------------------------
    public static String getSystemVersion() {

        return Build.VERSION.RELEASE == null ? "-1" : Build.VERSION.RELEASE;
    }

    public static int getSDKVersionNumber() {
        int sdkVersion = 0;
        try {
            // Parses the string form of the SDK level. If it is not a number, 0 is returned, which
            // verifyStoragePermissions then treats as a device below level 23.
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        return sdkVersion;
    }

    public static boolean verifySettingsPermissions(Activity activity) {
        // From Android 6 the user grants settings writes on the system's own screen, which is opened
        // when not granted; false is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(activity)) {
                return true;
            }
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())));
            return false;
        }
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_SETTINGS);
        // Before Android 6: when not granted, a request is sent and false is returned; the result
        // arrives later in the activity's permission callback with request code 3.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission, so prompt the user
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STTINGS,
                    3);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Permission arrays passed to requestPermissions by the verify methods, one per kind of
     * request.
     */
    private static String[] PERMISSIONS_STTINGS = {Manifest.permission.WRITE_SETTINGS,};
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};
    private static String[] PERMISSIONS_CALL_PHONE = {Manifest.permission.CALL_PHONE};

    /**
     * Checks if the app has permission to write to device storage
     * <p>
     * If the app does not has permission then the user will be prompted to
     * grant permissions
     *
     * @param activity
     */
    public static boolean verifyStoragePermissions(Activity activity) {
        int version = getSDKVersionNumber();
        // Below level 23, permissions are granted at install time, so true is returned without
        // checking.
        if (version < 23) {
            return true;
        }
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only WRITE_EXTERNAL_STORAGE is checked, but both storage permissions are requested
        // together under code 1.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission, so prompt the user
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,
                    1);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 权限判断------------------------------------------------------------
     */

    //相机权限
    public static boolean verifyCameraPermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission, so prompt the user
            ActivityCompat.requestPermissions(activity, PERMISSIONS_CAMERA, 2);
            return false;
        } else {
            return true;
        }
    }

    //拨打电话
    public static boolean verifyPhonePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
        // Uses request code 2, the same code as the camera request.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission, so prompt the user
            ActivityCompat.requestPermissions(activity, PERMISSIONS_CALL_PHONE, 2);
            return false;
        } else {
            return true;
        }
    }

    private static String sID = null;

    // --------------------------------------------------
    // 获取版本名称
    // --------------------------------------------------
    public static String getVersion(Context mCtx) {
        String strVersionName = "";
        try {
            // An empty string is returned if the package info cannot be read.
            strVersionName = mCtx.getPackageManager().getPackageInfo(
                    mCtx.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strVersionName;
    }

    // --------------------------------------------------
    // 获取版本号
    // --------------------------------------------------
    public static int getVersionCode(Context mCtx) {
        int verCode = -1;
        try {
            verCode = mCtx.getPackageManager().getPackageInfo(
                    mCtx.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verCode;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. An id of 0 means it was not
        // found, and 0 is returned.
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private static String readInstallationFile(File installation)
            throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    public static boolean isSimulator(Context context) {
        boolean isEmulator = false;
        // Passing a null receiver returns the last sticky battery broadcast without registering
        // anything.
        Intent intent = context.registerReceiver(null, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
        if (null != intent) {
            // A missing voltage or temperature extra reads as 99999, which matches neither checked
            // pair.
            int voltage = intent
                    .getIntExtra(BatteryManager.EXTRA_VOLTAGE, 99999);
            int temperature = intent.getIntExtra(
                    BatteryManager.EXTRA_TEMPERATURE, 99999);
            // Flags an emulator only when voltage and temperature read exactly 0 and 0, or 10000
            // and 0. A voltage of 4000 with a temperature of 0, for example, is not flagged.
            if ((voltage == 0 && temperature == 0)
                    || (voltage == 10000 && temperature == 0)) {
                isEmulator = true;
            }
        }
        return isEmulator;
    }

    /**
     * 返回当前网络类型
     *
     * @param ctx
     * @return 如果返回 0，则无网络
     */
    public static int getNetworkType(Context ctx) {
        ConnectivityManager conn = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();
        // 判断获取连接方式
        if (info == null) {
            return 0;
        }

        int netType = 0;
        // Wi-Fi gives 1. Mobile gives 3 when the extra info equals cmnet in any letter case, 2 for
        // any other non-empty extra info, and 0 when it is null or empty. Any other connection
        // type gives 0.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            netType = NETTYPE_WIFI;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = info.getExtraInfo();// 获取网络认证的方式
            if (!(extraInfo == null || extraInfo.equals(""))) {
                if (extraInfo.toLowerCase().equals("cmnet")) {
                    netType = NETTYPE_CMNET;
                } else {
                    netType = NETTYPE_CMWAP;
                }
            }
        }
        return netType;
    }

    /**
     * 关闭输入法键盘
     */
    public static void hideInput(Activity context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor yet, and then the keyboard is
        // left as it is. Otherwise the keyboard is hidden using the decor view's window token.
        View view = context.getWindow().peekDecorView();
        if (view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
