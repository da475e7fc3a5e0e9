/*
 * Marks tracing sections only by writing debug log lines: begin logs the section name, and end
 * logs a fixed message.
 */
package com.alipay.mobile.alipassapp.alkb.flex.utils;

import android.support.annotation.NonNull;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 跟踪器辅助类，代码中使用begin()到end()划出一个统计区间
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-alipassapp", Product = "卡包", Level = "product")
public final class TraceHelper {

    private static final String TAG = "TraceHelper";
    private static final boolean ENABLED = false;
    public static ChangeQuickRedirect changeQuickRedirect;

    public TraceHelper() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * 开启一个跟踪区段
     * 
     * @param sectionName 区段名称
     */
    public static void begin(@NonNull String sectionName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(sectionName, null, redirect, "1", String.class, Void.TYPE).isSupported) {
            return;
        }

        // Only a debug log line is written; no timer, counter or section state is kept.
        AlipassLogger.debug(TAG, "begin, sectionName=" + sectionName);
    }

    /**
     * 结束最后一次begin的跟踪区段
     */
    public static void end() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "2", Void.TYPE).isSupported) {
            return;
        }

        // Takes no name and keeps no stack, so which begin it closes can only be read from the
        // order of the log lines.
        AlipassLogger.debug(TAG, "end");
    }
}
