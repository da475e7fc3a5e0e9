package com.alipay.mobile.rome.syncsdk.executor;

import android.support.annotation.NonNull;

/** The sync SDK's pool for the RPC replies of the long link. */
public interface HandleRpcThreadPool {
    void execute(@NonNull Runnable runnable);

    String getName();

    void setMonitor(SyncExecutorMonitor monitor);
}
