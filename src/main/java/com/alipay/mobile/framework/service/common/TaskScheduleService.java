package com.alipay.mobile.framework.service.common;

import com.alipay.mobile.framework.service.CommonService;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The framework's thread pools, one per kind of work, and delayed tasks. */
public abstract class TaskScheduleService extends CommonService {
    public enum ScheduleType {
        URGENT_DISPLAY, URGENT, URGENT_HOME_PAGE, NORMAL, IO, RPC, SYNC, MMS_HTTP, MMS_DJANGO
    }

    public abstract ThreadPoolExecutor acquireExecutor(ScheduleType type);

    public abstract OrderedExecutor<String> acquireOrderedExecutor();

    public abstract ScheduledExecutorService acquireScheduledExecutor();

    /** Runs the task on the pool of the type. */
    public void execute(ScheduleType type, Runnable task) {
        acquireExecutor(type).execute(task);
    }

    /** Runs the task on the NORMAL pool after the delay; the name labels it in logs. */
    public abstract ScheduledFuture<?> schedule(Runnable task, String name, long delay, TimeUnit unit);
}
