/*
 * Reads the active network from ConnectivityManager on every call and keeps no state. The checks
 * run in order: connected, then the Wi-Fi type, then the subtype.
 */
package com.alipay.multiapp.mobile.android.carrierauth.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** The active network as NetTypeUtils codes it: 1 = 2G, 2 = 3G, 3 = Wi-Fi, 4 = 4G or newer, 0 = none or unknown. */
public final class NetWorkInfo {
    /**
     * Private so the static helper is never instantiated.
     */
    private NetWorkInfo() {
    }

    public static int getNetworkType(Context context) {
        // A missing ConnectivityManager is treated the same as no network.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Null or disconnected info returns 0 before any type is looked at.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Wi-Fi returns before the subtype switch.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 3;
        }
        // Every non-Wi-Fi type reaches this switch, whether it is mobile or not.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 1;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // NR is grouped with LTE, so 5G also returns 4.
            case TelephonyManager.NETWORK_TYPE_NR:
                return 4;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return 0;
            // Any subtype not listed, such as UMTS or HSPA, falls through to 2.
            default:
                return 2;
        }
    }
}
