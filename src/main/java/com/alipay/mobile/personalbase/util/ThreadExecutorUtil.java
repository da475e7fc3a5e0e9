/*
 * Holds two static thread pools, built once at class load, that callers share through the two
 * acquire methods. Both pools come from the same factory and differ only in size.
 */
package com.alipay.mobile.personalbase.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Shared pools of the social bundles: one for urgent short tasks, one for IO. */
public class ThreadExecutorUtil {
    /**
     * Urgent pool has 4 threads and the IO pool has 8.
     */
    private static final ThreadPoolExecutor URGENT = pool(4);
    private static final ThreadPoolExecutor IO = pool(8);

    private static ThreadPoolExecutor pool(int size) {
        // Core size equals max size, and the LinkedBlockingQueue has no bound, so surplus tasks
        // wait in the queue and the pool never grows beyond size threads.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // Lets core threads end after 30 idle seconds too, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static ThreadPoolExecutor acquireUrgentExecutor() {
        return URGENT;
    }

    public static ThreadPoolExecutor acquireIOExecutor() {
        return IO;
    }
}
