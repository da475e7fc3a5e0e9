package com.alipay.mobile.framework.app.stack;

import java.util.HashMap;
import java.util.Map;

/** Extra facts other parts attach to a running app (for example the scene that opened it). */
public class AppExtInfo {
    private final Map<String, Object> extInfo = new HashMap<>();

    public synchronized void putExtInfo(String key, Object value) {
        extInfo.put(key, value);
    }

    public synchronized Object getExtInfo(String key) {
        return extInfo.get(key);
    }
}
