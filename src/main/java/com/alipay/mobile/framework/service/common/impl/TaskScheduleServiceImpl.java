/*
 * Hands out thread pools keyed by schedule type, creating each on first request with 8 threads for
 * IO and RPC and 4 for any other type, then reusing it for later callers. The ordered executor
 * runs on the NORMAL pool. schedule waits on a two-thread scheduler and then passes the task to
 * the NORMAL pool, so scheduler threads only wait and hand off. The acquire methods lock the
 * service, so concurrent first calls share one instance, and onDestroy shuts down whichever pools
 * were created.
 */
package com.alipay.mobile.framework.service.common.impl;

import android.os.Bundle;

import com.alipay.mobile.framework.service.common.OrderedExecutor;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** One pool per schedule type (created on first use), an ordered executor and a scheduler. */
public class TaskScheduleServiceImpl extends TaskScheduleService {
    /**
     * Filled lazily by acquireExecutor under the instance lock; an entry stays once put.
     */
    private final Map<ScheduleType, ThreadPoolExecutor> mExecutors = new EnumMap<>(ScheduleType.class);
    private OrderedExecutor<String> mOrderedExecutor;
    private ScheduledThreadPoolExecutor mScheduledExecutor;

    /**
     * Each factory has its own counter, so names run "TaskSchedule-IO-1", "TaskSchedule-IO-2";
     * daemon threads don't keep the VM alive.
     */
    private static ThreadFactory threads(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        };
    }

    @Override
    public synchronized ThreadPoolExecutor acquireExecutor(ScheduleType type) {
        // A null type falls to NORMAL, so acquireExecutor(null) and acquireExecutor(NORMAL) return
        // the same pool.
        if (type == null) {
            type = ScheduleType.NORMAL;
        }
        ThreadPoolExecutor executor = mExecutors.get(type);
        if (executor == null) {
            // Core equals max and the queue is unbounded, so the pool never grows past this size:
            // for IO, a ninth task waits in the queue until one of the 8 threads frees.
            int threads = type == ScheduleType.IO || type == ScheduleType.RPC ? 8 : 4;
            executor = new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), threads("TaskSchedule-" + type));
            // Core threads also end after 30 s idle, so an unused pool holds no threads and
            // restarts them on the next task.
            executor.allowCoreThreadTimeOut(true);
            mExecutors.put(type, executor);
        }
        return executor;
    }

    @Override
    public synchronized OrderedExecutor<String> acquireOrderedExecutor() {
        if (mOrderedExecutor == null) {
            // Calling the synchronized acquireExecutor from here is fine because Java monitors are
            // reentrant.
            mOrderedExecutor = new OrderedExecutor<>(acquireExecutor(ScheduleType.NORMAL));
        }
        return mOrderedExecutor;
    }

    @Override
    public synchronized ScheduledExecutorService acquireScheduledExecutor() {
        if (mScheduledExecutor == null) {
            mScheduledExecutor = new ScheduledThreadPoolExecutor(2, threads("TaskSchedule-scheduled"));
        }
        return mScheduledExecutor;
    }

    @Override
    public ScheduledFuture<?> schedule(final Runnable task, String name, long delay, TimeUnit unit) {
        // The scheduler thread only submits; the task runs on the NORMAL pool, sharing its 4
        // threads and queue, and the returned future is done once the hand-off runs, not when the
        // task ends.
        return acquireScheduledExecutor().schedule(new Runnable() {
            @Override
            public void run() {
                acquireExecutor(ScheduleType.NORMAL).execute(task);
            }
        }, delay, unit);
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
        // shutdown lets running and queued tasks finish but doesn't wait for them.
        for (ThreadPoolExecutor executor : mExecutors.values()) {
            executor.shutdown();
        }
        // The scheduler exists only if acquireScheduledExecutor or schedule was called.
        if (mScheduledExecutor != null) {
            mScheduledExecutor.shutdown();
        }
    }
}
