package com.alipay.mobile.rome.syncsdk.executor;

import android.support.annotation.NonNull;

/** The sync SDK's pool for packets received on the long link. */
public interface ReceiveThreadPool {
    void execute(@NonNull Runnable runnable);

    String getName();

    void setMonitor(SyncExecutorMonitor monitor);
}
