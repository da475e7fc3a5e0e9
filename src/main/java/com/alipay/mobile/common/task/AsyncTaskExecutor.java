package com.alipay.mobile.common.task;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The shared background executor and async looper of the common layer. */
public final class AsyncTaskExecutor {
    private static final AsyncTaskExecutor INSTANCE = new AsyncTaskExecutor();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private HandlerThread asyncThread;

    public static AsyncTaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task, String name) {
        executor.execute(task);
    }

    public synchronized Looper getAsyncLooper() {
        if (asyncThread == null) {
            asyncThread = new HandlerThread("AsyncTaskExecutor");
            asyncThread.start();
        }
        return asyncThread.getLooper();
    }
}
