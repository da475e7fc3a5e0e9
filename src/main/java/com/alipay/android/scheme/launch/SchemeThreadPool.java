/*
 * Runs scheme tasks on a small pool of worker threads that exist only while there is work. execute
 * wraps each task in WrapRunnable, which adds a caller label to the worker thread's name while the
 * task runs. The wrapped task then goes to a fixed-size executor whose threads all time out when
 * idle. Submission failures are logged and never reach the caller.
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
 * 线程池封装类
 */
@MpaasClassInfo(ExportJarName="unknown", Product="schemelauncherbiz", Level="product", BundleName="android-phone-wallet-mpaas_schemelauncherbiz")
public class SchemeThreadPool {
    /**
     * cpu数量
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * 核心线程数量
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private ThreadPoolExecutor mThreadPoolExecutor;

    public SchemeThreadPool() {
        // Core and maximum sizes are both CORE_POOL_SIZE, so with 4 processors at most 5 threads
        // run and further tasks wait in the unbounded queue.
        mThreadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE,
                CORE_POOL_SIZE,
                10,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    // Counter owned by this pool, so workers are named SchemeThreadPool_1,
                    // SchemeThreadPool_2 and so on, in creation order.
                    private AtomicInteger mCount = new AtomicInteger(0);

                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "SchemeThreadPool_" + mCount.incrementAndGet());
                    }
                });
        // Core threads also exit after 10 idle seconds, so the pool can shrink to zero threads and
        // the next task starts a new one.
        mThreadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * 执行任务
     */
    public void execute(Runnable task, String threadName) {
        try {
            // A Throwable from submission, such as a rejection, is logged and not rethrown, so the
            // task is silently dropped.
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
                if (!TextUtils.isEmpty(threadName)) {
                    Thread curThread = Thread.currentThread();
                    tmpThreadName = curThread.getName();
                    // For example, worker SchemeThreadPool_3 with label "load" runs the task as
                    // SchemeThreadPool_3_load.
                    curThread.setName(tmpThreadName + "_" + threadName);
                }
                if (this.runnable != null) {
                    this.runnable.run();
                }
            } finally {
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
