package com.alipay.android.phone.wallet.aompnetwork.prefetch;

/** Prefetch RPC manager: the time base of prefetched entries. */
public class PreRpcManager {
    private static final PreRpcManager INSTANCE = new PreRpcManager();

    public static PreRpcManager getInstance() {
        return INSTANCE;
    }

    /** Server time in ms; no server clock is synced in this build, so the device clock stands for it. */
    public long getServerTime() {
        return System.currentTimeMillis();
    }
}
