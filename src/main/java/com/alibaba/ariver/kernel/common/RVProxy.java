package com.alibaba.ariver.kernel.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The container's proxy registry: an implementation is set per interface; get answers null when none is set. */
public final class RVProxy {
    private static final Map<Class<?>, Object> PROXIES = new ConcurrentHashMap<>();

    private RVProxy() {
    }

    public static <T> T get(Class<T> type) {
        return type.cast(PROXIES.get(type));
    }

    public static <T> void set(Class<T> type, T impl) {
        PROXIES.put(type, impl);
    }
}
