package com.ali.user.mobile.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/** The current network as the sign-in and risk requests report it; "" when it can't be read. */
public class NetWorkInfo {
    private static volatile NetWorkInfo sInstance;
    private final Context context;

    private NetWorkInfo(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static NetWorkInfo getInstance(Context context) {
        if (sInstance == null) {
            synchronized (NetWorkInfo.class) {
                if (sInstance == null) {
                    sInstance = new NetWorkInfo(context);
                }
            }
        }
        return sInstance;
    }

    private WifiInfo wifi() {
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            return wm == null ? null : wm.getConnectionInfo();
        } catch (Throwable t) {
            return null;
        }
    }

    private NetworkInfo active(Context ctx) {
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Throwable t) {
            return null;
        }
    }

    /** SSID of the connected Wi-Fi. */
    public String getWifiNodeName() {
        WifiInfo info = wifi();
        return info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
    }

    /** BSSID of the connected Wi-Fi. */
    public String getWifiMac() {
        WifiInfo info = wifi();
        return info == null || info.getBSSID() == null ? "" : info.getBSSID();
    }

    /** Type name of the active network (WIFI, MOBILE, ...). */
    public String getNetType(Context ctx) {
        NetworkInfo info = active(ctx);
        return info == null ? "" : info.getTypeName();
    }

    /** "true" when a network is connected, else "false". */
    public String getActive() {
        NetworkInfo info = active(context);
        return String.valueOf(info != null && info.isConnected());
    }
}
