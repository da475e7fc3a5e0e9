/*
 * Starts the stored Runnable on a new thread on each enqueue call and, for a sync configuration,
 * blocks the caller on a one-shot latch until the work ends or the limit passes; beginWith must
 * come first.
 */
package com.alipay.mobile.framework.captain;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** One piece of boot work of Captain: runs on its own thread; a sync configuration makes enqueue wait for it (bounded). */
public class WorkManager {
    private final Configuration mConfiguration;
    private Runnable mWork;

    WorkManager(Configuration configuration) {
        mConfiguration = configuration;
    }

    public WorkManager beginWith(Runnable work) {
        mWork = work;
        return this;
    }

    public void enqueue() {
        if (mWork == null) {
            return;
        }
        final CountDownLatch done = new CountDownLatch(1);
        Thread thread = new Thread(() -> {
            try {
                mWork.run();
            } finally {
                // Counting down in finally opens the latch even when the work throws, so a sync
                // caller is not held for the whole limit.
                done.countDown();
            }
        }, "Captain-" + mConfiguration.group);
        thread.setPriority(mConfiguration.emergencyLevel > 0 ? Thread.MAX_PRIORITY : Thread.NORM_PRIORITY);
        thread.start();
        if (mConfiguration.sync) {
            try {
                // A limit of 0 or less waits without bound; with 500 the caller waits at most 500
                // ms, then logs and returns while the thread keeps running.
                long wait = mConfiguration.overTimeMillis > 0 ? mConfiguration.overTimeMillis : Long.MAX_VALUE;
                if (!done.await(wait, TimeUnit.MILLISECONDS)) {
                    LoggerFactory.getTraceLogger().info("Captain", mConfiguration.group + " work over time");
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await cleared.
                Thread.currentThread().interrupt();
            }
        }
    }
}
