package com.alipay.mobile.rome.syncsdk.executor;

/** Watches the sync SDK's pools: told of each task a pool is given, with the pool's name. */
public interface SyncExecutorMonitor {
    void onExecute(String poolName, Runnable task);
}
