/*
 * Runs urgent scheme tasks on maximum-priority worker threads that stay alive between tasks. Each
 * task is wrapped in WrapRunnable, which adds a caller label to the worker's name while the task
 * runs, then handed to the executor. Submission failures are logged instead of thrown.
 */
package com.alipay.android.scheme.launch;

import android.text.TextUtils;

import com.alipay.android.scheme.launch.utils.SLLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 紧急任务线程池封装类
 */
@MpaasClassInfo(ExportJarName="unknown", Product="schemelauncherbiz", Level="product", BundleName="android-phone-wallet-mpaas_schemelauncherbiz")
public class SchemeUrgentThreadPool {
    /**
     * cpu数量
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * 核心线程数量
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT ;


    private static final  int MAXIMUM_POOL_SIZE = CORE_POOL_SIZE * 2 ;

    private ThreadPoolExecutor mThreadPoolExecutor;

    public SchemeUrgentThreadPool() {
        // The core size equals the processor count, e.g. 8 workers on an 8-core device, and tasks
        // arriving while all are busy wait in the unbounded LinkedBlockingQueue.
        mThreadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE,
                MAXIMUM_POOL_SIZE,
                3,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    private AtomicInteger mCount = new AtomicInteger(0);

                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "SchemeUrgentThreadPool_" + mCount.incrementAndGet());
                        // Every worker asks the scheduler for Thread.MAX_PRIORITY, ahead of
                        // normal-priority threads.
                        thread.setPriority(Thread.MAX_PRIORITY);
                        return thread;
                    }
                });
        // Core threads never time out, so once started they stay idle and ready, and later urgent
        // tasks skip thread creation.
        mThreadPoolExecutor.allowCoreThreadTimeOut(false);
    }

    /**
     * 执行任务
     */
    public void execute(Runnable task, String threadName) {
        try {
            mThreadPoolExecutor.execute(new WrapRunnable(task, threadName));
        } catch (Throwable e) {
            SLLog.error("SchemeThreadPool", e);
        }
    }

    @MpaasClassInfo(ExportJarName="unknown", Product="schemelauncherbiz", Level="product", BundleName="android-phone-wallet-mpaas_schemelauncherbiz")
    public static class WrapRunnable implements java.lang.Runnable {
        private Runnable runnable;
        private String threadName;

        public WrapRunnable(Runnable task, String threadName) {
            this.runnable = task;
            this.threadName = threadName;
        }

        private void doRun() {
            String tmpThreadName = null;
            try {
                // A null or empty label skips renaming and leaves tmpThreadName null, so the
                // finally block does nothing.
                if (!TextUtils.isEmpty(threadName)) {
                    Thread curThread = Thread.currentThread();
                    tmpThreadName = curThread.getName();
                    curThread.setName(tmpThreadName + "_" + threadName);
                }
                if (this.runnable != null) {
                    this.runnable.run();
                }
            } finally {
                // Restoring the name in finally keeps a reused worker's name clean for its next
                // task even when the task throws. Without this, suffixes would pile up, e.g.
                // SchemeUrgentThreadPool_1_a_b.
                if (tmpThreadName != null) {
                    Thread.currentThread().setName(tmpThreadName);
                }
            }
        }



        @Override
        public void run() {
            doRun();
        }

    }
}
