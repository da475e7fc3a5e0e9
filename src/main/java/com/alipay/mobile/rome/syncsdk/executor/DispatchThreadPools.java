package com.alipay.mobile.rome.syncsdk.executor;

import java.util.Map;
import java.util.concurrent.ScheduledFuture;

/** The sync SDK's pools that hand received sync messages to their business handlers. */
public interface DispatchThreadPools {
    void execute(String type, Runnable runnable);

    String getName();

    ScheduledFuture<?> schedulePeriodTask(String type, Runnable runnable, int time, boolean highPriIntoVip, Map<String, String> extParameter);

    void setMonitor(SyncExecutorMonitor monitor);
}
