/*
 * Keeps one process-wide map from a path string to a task id string so that one caller can record
 * a task under a path and another can later look it up or drop it. Each static method first
 * consults the hot-patch hook, and if a patch reports the call as supported it returns the patch's
 * result and skips its own body. Otherwise it logs the call and ignores empty input before locking
 * the map.
 */
package com.alipay.multimedia.js.base;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimedia.js.utils.Logger;
import com.alipay.xmedia.common.biz.utils.AppUtils;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "multimedia-jsbridge", ExportJarName = "unknown", Level = "product", Product = ":multimedia-jsbridge")
public class TaskRecord {
    // Hot-patch hook; when set, calls may be redirected to a patched implementation
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every caller, and each method here reads or writes it only while synchronized on
     * the map itself.
     */
    public static final HashMap<String, String> taskIds = new HashMap<String, String>();

    /**
     * If a patch supplies constructor code, that code runs after super and the constructor returns
     * early; otherwise construction does nothing.
     */
    public TaskRecord() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static void log(String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(msg, null, redirect, "2", String.class, void.class).isSupported)
            return;

        // Logging only happens in debug builds, so release builds emit nothing.
        if (AppUtils.isDebug()) {
            Logger.debug("TaskRecord", msg);
        }
    }

    public static String getTaskId(String path) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(path, null, redirect, "3", String.class, String.class);
            if (result.isSupported)
                return (String) result.result;
        }

        log("getTaskId path=" + path);
        if (TextUtils.isEmpty(path))
            return null;

        // The key check and the read share one lock, so a concurrent remove cannot slip between
        // them; e.g. after putTaskId("a", "t1"), getTaskId("a") gives "t1" and getTaskId("b")
        // gives null.
        synchronized (taskIds) {
            if (!taskIds.containsKey(path))
                return null;
            return taskIds.get(path);
        }
    }

    public static void putTaskId(String path, String taskId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{path, taskId, String.class, String.class, void.class};
            if (PatchProxy.proxy(args, null, redirect, "4").isSupported)
                return;
        }

        log("putTaskId path=" + path + " ,taskId=" + taskId);
        // A null or empty path or task id leaves the map unchanged, and a second put for the same
        // path replaces the earlier id.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(taskId))
            return;

        synchronized (taskIds) {
            taskIds.put(path, taskId);
        }
    }

    public static void removeTaskId(String path) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(path, null, redirect, "5", String.class, void.class).isSupported)
            return;

        log("removeTaskId path=" + path);
        // Removing an empty or unknown path changes nothing.
        if (TextUtils.isEmpty(path))
            return;

        synchronized (taskIds) {
            if (taskIds.containsKey(path)) {
                taskIds.remove(path);
            }
        }
    }
}
