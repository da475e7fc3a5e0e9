package com.alipay.pushsdk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The push SDK's own background queue: tasks run one after another on one thread. */
public final class PushWorkQueue {
    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "PushWorkQueue");
        thread.setDaemon(true);
        return thread;
    });

    private PushWorkQueue() {
    }

    public static void post(Runnable task) {
        QUEUE.execute(task);
    }
}
