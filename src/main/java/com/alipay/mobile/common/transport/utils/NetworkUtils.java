/*
 * Answers two yes/no questions about the network from ConnectivityManager: whether the active
 * network is connected, and whether it carries VPN transport. Both methods catch any Throwable and
 * answer false. A missing service or a failing query therefore reads as "no network" or "no VPN",
 * never as an exception.
 */
package com.alipay.mobile.common.transport.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/** Network facts of the transport layer. */
public class NetworkUtils {
    /**
     * A null context gives a null manager, and both callers turn that into false.
     */
    private static ConnectivityManager cm(Context ctx) {
        return ctx == null ? null : (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Whether an active network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = cm(context);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Throwable t) {
            return false;
        }
    }

    /** Whether the active network goes through a VPN. */
    public static boolean isVpnUsedOptimized() {
        try {
            // Uses the framework's application context rather than one from the caller, so the
            // method needs no argument.
            ConnectivityManager cm = cm(LauncherApplicationAgent.getInstance().getApplicationContext());
            Network n = cm == null ? null : cm.getActiveNetwork();
            NetworkCapabilities caps = n == null ? null : cm.getNetworkCapabilities(n);
            return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } catch (Throwable t) {
            return false;
        }
    }
}
