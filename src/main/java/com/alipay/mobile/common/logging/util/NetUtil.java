/*
 * Reports connectivity, a coarse network type and the carrier name from the system services of the
 * given context. A lookup that throws degrades to null or an empty string instead of propagating.
 */
package com.alipay.mobile.common.logging.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** Network facts for the logs. */
public final class NetUtil {
    private NetUtil() {
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** "WIFI", the mobile generation ("2G"/"3G"/"4G"/"5G"), or "NONE" / "UNKNOWN". */
    public static String getNetworkTypeOptimized(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // A network that is neither Wi-Fi nor mobile, for example Ethernet, gives "UNKNOWN".
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "UNKNOWN";
        }
        // Only the listed subtypes map to 2G, 4G or 5G; every other subtype, including UMTS and an
        // unknown 0, falls to the default "3G".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "3G";
        }
    }

    public static String getNetworkTypeOptimizedV2AfterStartup(Context context) {
        // Gives the same result as getNetworkTypeOptimized.
        return getNetworkTypeOptimized(context);
    }

    public static String getCarrier(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing manager gives ""; so does any throwable, via the catch.
            return manager != null ? manager.getNetworkOperatorName() : "";
        } catch (Throwable e) {
            return "";
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Returning null here makes both callers report no connection, as "NONE" or false.
            return manager != null ? manager.getActiveNetworkInfo() : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
