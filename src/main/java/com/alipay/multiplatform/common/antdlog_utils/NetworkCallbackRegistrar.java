/*
 * Each call registers a new callback, so calling it twice delivers network events twice; a null
 * manager is ignored.
 */
package com.alipay.multiplatform.common.antdlog_utils;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;

/** Registers one AntdlogNetworkCallback for the request. */
final class NetworkCallbackRegistrar {
    static void register(ConnectivityManager cm, NetworkRequest request) {
        if (cm != null) cm.registerNetworkCallback(request, new AntdlogNetworkCallback());
    }
}
