package com.alipay.mobile.framework.util;

/** A lazily created instance: get() calls create() once and keeps what it returns. */
public abstract class Singleton {
    private Object instance;

    protected abstract Object create();

    public final Object get() {
        synchronized (this) {
            if (instance == null) {
                instance = create();
            }
            return instance;
        }
    }
}
