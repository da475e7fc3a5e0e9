package com.alipay.android.phone.wallet.aompnetwork.api;

/** The prefetch service of the mini-program network layer; only its network callback type is used here. */
public interface AOMPPreFetchService {
    interface AOMPPreFetchNetworkCallback {
    }
}
