package com.alipay.mobile.nebula.util;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.LauncherApplicationAgent;

/** Helpers of the H5 container. */
public final class H5Utils {
    private H5Utils() {
    }

    /** The framework service registered under the interface name, or null. */
    public static <T> T findServiceByInterface(String name) {
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(name);
    }

    /** The container provider registered under its interface name (kept with the framework services), or null. */
    public static <T> T getProvider(String name) {
        return findServiceByInterface(name);
    }

    /** Opens the app of targetAppId (the H5 container for "20000067") through the framework. */
    public static void startApp(String sourceAppId, String targetAppId, Bundle params) {
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(sourceAppId, targetAppId, params);
    }

    /** json[key] as an array, or def when absent or of another type. */
    public static JSONArray getJSONArray(JSONObject json, String key, JSONArray def) {
        if (json == null) {
            return def;
        }
        Object value = json.get(key);
        return value instanceof JSONArray ? (JSONArray) value : def;
    }

    /** When the application process started, on the elapsed-realtime clock (callers compare with SystemClock.elapsedRealtime()). */
    public static long getH5ApplicationStartTime() {
        return android.os.Process.getStartElapsedRealtime();
    }

    /** The installed package's info, or null when it is not installed. */
    public static android.content.pm.PackageInfo getPackageInfo(android.content.Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Throwable e) {
            return null;
        }
    }
}
