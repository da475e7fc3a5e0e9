package com.alipay.pushsdk.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.mobilesdk.storage.encryption.BlueshieldSecurityEncrytor;
import com.alipay.mobile.framework.LauncherApplicationAgent;

/** Helpers of the push SDK: app context, process checks, service lookup and lenient value conversions. */
public class PushUtil {
    private static final String TAG = "PushUtil";

    public static Context getContext() {
        return LauncherApplicationAgent.getInstance().getApplicationContext();
    }

    public static Object findMicroService(String name) {
        try {
            return LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(name);
        } catch (Throwable t) {
            PushLogUtils.e(TAG, "findMicroService " + name + " failed: " + t);
            return null;
        }
    }

    /** True in the app's main process (process name equals the package name). */
    public static boolean isMainProcess(Context context) {
        String name = processName(context);
        return context != null && (name == null || context.getPackageName().equals(name));
    }

    /** Same check, from the process name the system reports directly where it can. */
    public static boolean isMainProcessNew(Context context) {
        if (context != null && Build.VERSION.SDK_INT >= 28) {
            return context.getPackageName().equals(Application.getProcessName());
        }
        return isMainProcess(context);
    }

    private static String processName(Context context) {
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }

    /** BSSID of the connected Wi-Fi (the push process holds the location permission), null when unknown. */
    public static String getBssidFromPermissionService(Context context) {
        try {
            android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            android.net.wifi.WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            return info == null ? null : info.getBSSID();
        } catch (Throwable t) {
            return null;
        }
    }

    public static int getBindServiceFlags() {
        return Context.BIND_AUTO_CREATE;
    }

    public static String toJsonString(Object value) {
        try {
            return JSON.toJSONString(value);
        } catch (Throwable t) {
            return String.valueOf(value);
        }
    }

    /** "true"/"1" (any case) is true, "false"/"0" false; anything else gives def. */
    public static boolean toBool(String value, boolean def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        if ("true".equalsIgnoreCase(value) || "1".equals(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value) || "0".equals(value)) {
            return false;
        }
        return def;
    }

    public static int toIntValue(boolean value) {
        return value ? 1 : 0;
    }

    public static long toLong(String value, long def) {
        try {
            return TextUtils.isEmpty(value) ? def : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A unit of push work run through safetyRunTask. */
    public abstract static class PushRunnable {
        public abstract void execute();
    }

    /** Runs the task on the calling thread; a failure is logged under the tag ("APush" without one), never thrown. */
    public static void safetyRunTask(PushRunnable task, String tag) {
        try {
            task.execute();
        } catch (Throwable t) {
            PushLogUtils.e(tag != null ? tag : "APush", "safetyRunTask error", t);
        }
    }

    /** Whether the client id is kept encrypted in push_pref ("clientId_enc"); plain by default. */
    public static boolean isClientIdNeedEncrypt() {
        return false;
    }

    public static String encrypt(String value) {
        return BlueshieldSecurityEncrytor.staticSafeEncrypt(value, getContext());
    }

    public static String decrypt(String value) {
        return BlueshieldSecurityEncrytor.staticSafeDecrypt(value, getContext());
    }

    public static String dynamicEncrypt(String value) {
        return BlueshieldSecurityEncrytor.dynamicEncrypt(value, getContext());
    }

    public static String dynamicDecrypt(String value) {
        return BlueshieldSecurityEncrytor.dynamicDecrypt(value, getContext());
    }
}
