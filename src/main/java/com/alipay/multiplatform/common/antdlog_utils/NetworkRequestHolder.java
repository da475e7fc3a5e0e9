package com.alipay.multiplatform.common.antdlog_utils;

import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

/** The request AntdlogNetworkCallback listens with: any network with internet access. */
final class NetworkRequestHolder {
    static final NetworkRequest request = new NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
}
