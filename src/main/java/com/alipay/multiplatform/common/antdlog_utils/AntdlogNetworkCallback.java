/*
 * Keeps the recorded network type current through ConnectivityManager callbacks. Registration goes
 * through NetworkCallbackRegistrar with a shared request from NetworkRequestHolder. A network
 * becoming available also triggers native network-change handling when the type is wifi or
 * ethernet.
 */
package com.alipay.multiplatform.common.antdlog_utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * Updates the network type when a network becomes available or is lost.
 */
public final class AntdlogNetworkCallback extends ConnectivityManager.NetworkCallback {

    public static void registerNetworkCallback() {
        Context context = LoggerFactory.getLogContext().getApplicationContext();
        // Registration is skipped silently when no application context exists.
        if (context == null) {
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCallbackRegistrar.register(connectivityManager, NetworkRequestHolder.request);
    }

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        // The type is read from the active network, not from the network passed in.
        String networkType = NetworkTypes.getNetworkType();
        AntdlogUtils.setAntdlogInfo("NetworkType", networkType);
        if ("wifi".equals(networkType) || "ethernet".equals(networkType)) {
            AntdlogUtils.onNetworkChange();
        }
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
        // Losing a network only refreshes the stored type and never triggers an upload.
        String networkType = NetworkTypes.getNetworkType();
        AntdlogUtils.setAntdlogInfo("NetworkType", networkType);
    }
}
