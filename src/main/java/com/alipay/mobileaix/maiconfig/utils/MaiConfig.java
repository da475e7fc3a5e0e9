package com.alipay.mobileaix.maiconfig.utils;

import java.util.concurrent.ConcurrentHashMap;

/** Switches read once per process: the first read of a key is kept, later config changes apply after a restart. */
public class MaiConfig {
    private static final MaiConfig INSTANCE = new MaiConfig();
    private final ConcurrentHashMap<String, String> initOnce = new ConcurrentHashMap<>();

    public static MaiConfig getInstance() {
        return INSTANCE;
    }

    /** The switch's value as first read ("" when unset). */
    public String getInitOnceSwitch(String key) {
        String v = initOnce.get(key);
        if (v == null) {
            initOnce.putIfAbsent(key, ConfigUtils.getString(key, ""));
            v = initOnce.get(key);
        }
        return v;
    }
}
