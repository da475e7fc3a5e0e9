package com.alipay.mobile.rome.syncsdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alipay.mobile.base.config.SimpleConfigGetter;

/**
 * Environment facts for the sync SDK: debug build or not, and the "sync_cfg" config switch (JSON text).
 */
public class EnvConfigHelper {
    public static boolean isDebugMode() {
        Context ctx = AppContextHelper.getApplicationContext();
        return ctx != null && (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String fetchSyncCfg() {
        try {
            return SimpleConfigGetter.INSTANCE.getConfig("sync_cfg");
        } catch (Throwable t) {
            LogUtils.e("EnvConfigHelper", "fetchSyncCfg: " + t);
            return null;
        }
    }
}
