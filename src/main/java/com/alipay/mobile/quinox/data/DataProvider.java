package com.alipay.mobile.quinox.data;

import android.os.Process;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values the launcher records for the whole process; "process_launch_time" is the process start in
 * SystemClock.elapsedRealtime() terms.
 */
public final class DataProvider {
    private static final Map<String, Object> DATA = new ConcurrentHashMap<>();

    static {
        DATA.put("process_launch_time", Process.getStartElapsedRealtime());
    }

    private DataProvider() {
    }

    public static Object getData(String key) {
        return key == null ? null : DATA.get(key);
    }
}
