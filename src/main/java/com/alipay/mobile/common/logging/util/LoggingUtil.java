package com.alipay.mobile.common.logging.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Helpers shared by the logging code.
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "framework", Product = "数据埋点")
public final class LoggingUtil {

    private LoggingUtil() {
    }

    /**
     * Whether the app was built debuggable. A null context means the log context's application
     * context; false when none is known.
     */
    public static boolean isDebuggable(Context context) {
        Context ctx = context != null ? context : LoggerFactory.getLogContext().getApplicationContext();
        if (ctx == null) {
            return false;
        }
        ApplicationInfo info = ctx.getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
