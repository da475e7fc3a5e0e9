package com.alipay.mobile.beehive.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/**
 * Network state put on video reports: the active network's type name ("WIFI", "MOBILE" ...), "none" without one.
 */
public class DTNNetworkTools {
    public static String getDtnNetState() {
        try {
            Context ctx = LauncherApplicationAgent.getInstance().getApplicationContext();
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info == null || !info.isConnected() ? "none" : info.getTypeName();
        } catch (Throwable t) {
            return "none";
        }
    }
}
