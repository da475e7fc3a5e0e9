package com.alipay.mobile.common.logging.api;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.FileInputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The current process: its name, its alias ("main" for the process named after the package,
 * else the part after ':', e.g. "push", "lite1") and its start time.
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "framework", Product = "数据埋点")
public class ProcessInfo {

    /** Fallback start time before API 24: when this class was loaded, early in the process. */
    private static final long LOADED_AT = System.currentTimeMillis();

    private final LogContext logContext;
    private volatile String processName;

    ProcessInfo(LogContext logContext) {
        this.logContext = logContext;
    }

    public int getProcessId() {
        return Process.myPid();
    }

    public String getProcessName() {
        String name = processName;
        if (name == null) {
            name = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : readCmdline();
            if (name == null || name.length() == 0) {
                name = packageName();
            }
            processName = name;
        }
        return name;
    }

    public String getProcessAlias() {
        String name = getProcessName();
        if (name == null || name.equals(packageName())) {
            return "main";
        }
        int colon = name.indexOf(':');
        return colon >= 0 ? name.substring(colon + 1) : name;
    }

    /** Short name used to keep per-process files apart; the same as the alias. */
    public String getProcessTag() {
        return getProcessAlias();
    }

    public boolean isMainProcess() {
        return "main".equals(getProcessAlias());
    }

    public boolean isPushProcess() {
        return "push".equals(getProcessAlias());
    }

    public boolean isLiteProcess() {
        return getProcessAlias().startsWith("lite");
    }

    /** Pid of the main process, or -1 when it is not running. */
    public int getMainProcessId() {
        if (isMainProcess()) {
            return Process.myPid();
        }
        Context context = logContext.getApplicationContext();
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.processName != null && info.processName.equals(packageName())) {
                    return info.pid;
                }
            }
        }
        return -1;
    }

    /** Wall-clock time in ms at which this process started. */
    public long getProcessStartTime() {
        if (Build.VERSION.SDK_INT >= 24) {
            return System.currentTimeMillis() - (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime());
        }
        return LOADED_AT;
    }

    /** What started this process (keys such as "ActionName", "ComponentName"); empty when unknown. */
    public Map<String, String> getStartupReason() {
        return Collections.emptyMap();
    }

    private String packageName() {
        Context context = logContext.getApplicationContext();
        return context == null ? null : context.getPackageName();
    }

    private static String readCmdline() {
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/self/cmdline");
            byte[] buf = new byte[256];
            int len = in.read(buf);
            int end = 0;
            while (end < len && buf[end] != 0) {
                end++;
            }
            return new String(buf, 0, end, "UTF-8").trim();
        } catch (Throwable t) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
