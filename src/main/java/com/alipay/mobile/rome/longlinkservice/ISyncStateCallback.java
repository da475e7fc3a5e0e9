package com.alipay.mobile.rome.longlinkservice;

/** Told when the sync (long link) state changes. */
public interface ISyncStateCallback {
    enum SyncState { CONNECTED, CONNECTING, NOT_AVAILABLE, CONNECT_FAILED }

    void onSyncState(SyncState state);
}
