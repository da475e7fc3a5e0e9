/*
 * Classifies the active network as "wifi", "mobile", "ethernet" or "unknown" for the logging code.
 * It also holds a shared foreground/background callback and monitor, both created when this class
 * is first loaded.
 */
package com.alipay.multiplatform.common.antdlog_utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.multiplatform.common.antdlog_utils.biz.AntdlogUtilsFgBgMonitor;

/**
 * network types
 */
public abstract class NetworkTypes {

    /**
     * callback on app move to foreground or background
     */
    public static final AntdlogFgBgCallback fgBgCallback = new AntdlogFgBgCallback();
    /**
     * Created once during class initialization, so touching this class also builds the monitor.
     */
    public static final AntdlogUtilsFgBgMonitor fgBgMonitor = new AntdlogUtilsFgBgMonitor();

    /**
     * get network type
     * @return returns "wifi", "mobile", "ethernet", "unknown"
     */
    public static String getNetworkType() {
        // Returned unchanged when there is no context, no ConnectivityManager, no active network,
        // or an unlisted type.
        String nettype = "unknown";
        try {
            Context context = LoggerFactory.getLogContext().getApplicationContext();
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null) {
                        int nSubType = info.getType();
                        // Wi-Fi is matched by type constant or by a case-insensitive type name. It
                        // is checked first, so it wins over the other cases.
                        if (nSubType == ConnectivityManager.TYPE_WIFI
                                || "wifi".equalsIgnoreCase(info.getTypeName())) {
                            nettype = "wifi";
                        } else if (nSubType == ConnectivityManager.TYPE_MOBILE) {
                            nettype = "mobile";
                        } else if (nSubType == ConnectivityManager.TYPE_ETHERNET) {
                            nettype = "ethernet";
                        }
                    }
                }

            }
        } catch (Throwable e) {
            // Any failure is logged and the method still returns the current value, normally
            // "unknown".
            LoggerFactory.getTraceLogger().error("AntdlogUtils", e);
        }
        return nettype;
    }
}
