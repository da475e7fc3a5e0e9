/*
 * Describes the device's current connection as short strings: a generation label derived from
 * NetWorkInfo's type code, and a network name that is the SIM operator code on WiFi or the active
 * network's extra info otherwise. Both public entry points first ask whether mobile data is
 * enabled, a value read through reflection on ConnectivityManager. Failures are turned into null,
 * false, an empty string or "error" rather than thrown, except in getSimOperator, which declares
 * Throwable.
 */
package com.alipay.multiapp.mobile.android.carrierauth.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.Method;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName="unknown",Level ="product",Product = "登录")
public class NetTypeUtils {
    /** 2G网络 */
    private static final String NET_WORK_TYPE_2G = "2G";
    /** 3G网络 */
    private static final String NET_WORK_TYPE_3G = "3G";
    /** 4G网络 */
    private static final String NET_WORK_TYPE_4G = "4G";
    /** WIFI接入，但APN开启 */
    private static final String NET_WORK_TYPE_WIFI_XG = "WIFI_XG";

    /**
     * 获取网络类型
     */
    public static String getGenerationLevel(Context cxt) {
        try {
            // The checks below are independent ifs: 1 gives 2G, 2 gives 3G, 4 gives 4G, and 3
            // gives WIFI_XG only when mobile data is also on. Any other code, or 3 with data off,
            // leaves the empty string, while a thrown error returns null.
            int subType = NetWorkInfo.getNetworkType(cxt);
            boolean isMobileDataEnable = isMobileDataEnabled(cxt);
            String netType = "";

            // 2G
            if (1 == subType) {
                netType = NET_WORK_TYPE_2G;
            }

            // 3G
            if (2 == subType) {
                netType = NET_WORK_TYPE_3G;
            }

            // 4G
            if (4 == subType) {
                netType = NET_WORK_TYPE_4G;
            }

            // WiFi
            if (3 == subType
                    && isMobileDataEnable) {
                netType = NET_WORK_TYPE_WIFI_XG;
            }

            return netType;
        } catch (Throwable e) {
        }

        return null;
    }

    /**
     * 获取网络类型值 cmwap,cmnet等
     */
    public static String getNetType(Context cxt) {
        try {
            boolean isMobileDataEnable = isMobileDataEnabled(cxt);

            return getNetType(cxt, isMobileDataEnable);
        } catch (Throwable e) {
        }

        return null;
    }

    /**
     * A null context gives an empty string; otherwise the TelephonyManager operator code is
     * returned, and any error propagates to the caller.
     */
    public static String getSimOperator(Context cxt) throws Throwable {
        if (cxt == null) {
            return "";
        }
        TelephonyManager telManager = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
        return telManager.getSimOperator();
    }

    public static boolean isMobileDataEnabled(Context context) {
        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getMobileDataEnabled is looked up by name on the runtime class and made accessible;
            // a missing method, a null context or a failed call all end in false.
            Class<?> connClass = Class.forName(connManager.getClass().getName());
            Method method = connClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            boolean enabled = (Boolean) method.invoke(connManager);
            return enabled;
        } catch (Throwable e) {
        }
        return false;
    }

    public static String getNetType(Context cxt, boolean isMobileDataEnable) {
        String strNetworkType = null;

        try {
            ConnectivityManager connManager = (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

            // With no active network, or one that is not available, the result stays null. WiFi
            // returns the SIM operator code, other types return NetworkInfo.getExtraInfo(), and a
            // thrown error yields "error".
            if (networkInfo != null && networkInfo.isAvailable()) {
                if (networkInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                    strNetworkType = getSimOperator(cxt);
                } else {
                    String _strSubTypeName = networkInfo.getExtraInfo();
                    strNetworkType = _strSubTypeName;
                }
            }

            return strNetworkType;
        } catch (Throwable e) {
            strNetworkType = "error";
        }

        return strNetworkType;
    }
}
