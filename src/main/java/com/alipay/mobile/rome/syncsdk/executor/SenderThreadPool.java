package com.alipay.mobile.rome.syncsdk.executor;

/** The sync SDK's pool that sends commands on the long link, now or after a delay. */
public interface SenderThreadPool {
    String getName();

    void scheduleDelayCommand(Runnable command, long delay);

    boolean hasCommand(Runnable command);

    boolean cancelDelayCommand(Runnable command);

    void schedulePeriodCommand(Runnable command, long delay);

    boolean hasPeriodCommand(Runnable command);

    boolean cancelPeriodCommand(Runnable command);

    boolean cancel(Runnable command);

    void setMonitor(SyncExecutorMonitor monitor);
}
