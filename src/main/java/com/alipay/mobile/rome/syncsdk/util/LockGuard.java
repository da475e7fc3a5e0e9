package com.alipay.mobile.rome.syncsdk.util;

import java.util.concurrent.locks.Lock;

/** Takes the lock on creation and releases it on close (try-with-resources). */
public class LockGuard implements AutoCloseable {
    private final Lock lock;

    public LockGuard(Lock lock) {
        this.lock = lock;
        lock.lock();
    }

    @Override
    public void close() {
        lock.unlock();
    }
}
