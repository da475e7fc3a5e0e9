/*
 * Watches connectivity broadcasts and records the current network type. On wifi or ethernet it
 * also triggers the native network-change handling.
 */
package com.alipay.multiplatform.common.antdlog_utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public final class AntdlogConnectivityReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            String networkType = NetworkTypes.getNetworkType();
            AntdlogUtils.setAntdlogInfo("NetworkType", networkType);
            // Mobile and "unknown" networks only update the stored type. They do not prompt the
            // uploader.
            if("wifi".equals(networkType) || "ethernet".equals(networkType)) {
                AntdlogUtils.onNetworkChange();
            }
        }
    }
}
