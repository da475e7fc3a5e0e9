package com.alipay.mobile.framework.service.common;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Runs the tasks submitted under one key one after another, in submission order, on the given
 * executor; tasks under different keys may run at the same time.
 */
public class OrderedExecutor<K> {
    private final Executor mExecutor;
    private final Map<K, ArrayDeque<Runnable>> mQueues = new HashMap<>();

    public OrderedExecutor(Executor executor) {
        mExecutor = executor;
    }

    public void submit(final K key, Runnable task) {
        synchronized (mQueues) {
            ArrayDeque<Runnable> queue = mQueues.get(key);
            if (queue != null) {
                queue.add(task);
                return;
            }
            queue = new ArrayDeque<>();
            queue.add(task);
            mQueues.put(key, queue);
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    Runnable next;
                    synchronized (mQueues) {
                        ArrayDeque<Runnable> queue = mQueues.get(key);
                        next = queue.poll();
                        if (next == null) {
                            mQueues.remove(key);
                            return;
                        }
                    }
                    try {
                        next.run();
                    } catch (Throwable ignored) {
                        // one failing task does not stop the ones queued after it
                    }
                }
            }
        });
    }
}
