package com.alipay.mobile.quinox.asynctask;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** The process's shared background executor: parallel, serial per group, delayed, timer, and an async looper. */
public final class AsyncTaskExecutor {
    private static final AsyncTaskExecutor INSTANCE = new AsyncTaskExecutor();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private final Map<String, ExecutorService> serial = new HashMap<>();
    private Timer timer;
    private HandlerThread asyncThread;

    public static AsyncTaskExecutor getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    /** name: the task's name for logs. */
    public void execute(Runnable task, String name) {
        executor.execute(task);
    }

    /** Runs the tasks of one group one after the other, in order. */
    public void executeSerially(String group, Runnable task, String name) {
        ExecutorService queue;
        synchronized (serial) {
            queue = serial.get(group);
            if (queue == null) {
                serial.put(group, queue = Executors.newSingleThreadExecutor());
            }
        }
        queue.execute(task);
    }

    /** Runs the task on the executor after the delay. */
    public ScheduledFuture<?> schedule(final Runnable task, String name, long delay, TimeUnit unit) {
        return scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                executor.execute(task);
            }
        }, delay, unit);
    }

    /** Runs the timer task once after delay ms; cancel() on it stops it. */
    public synchronized TimerTask scheduleTimer(TimerTask task, String name, long delay) {
        if (timer == null) {
            timer = new Timer("AsyncTaskExecutor-timer", true);
        }
        timer.schedule(task, delay);
        return task;
    }

    public synchronized Looper getAsyncLooper() {
        if (asyncThread == null) {
            asyncThread = new HandlerThread("AsyncTaskExecutor");
            asyncThread.start();
        }
        return asyncThread.getLooper();
    }
}
