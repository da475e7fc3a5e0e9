/*
 * Foreground/background listener that SchemeLauncherLoggerInner registers with FgBgMonitor from
 * its constructor. On a move to background it asks FgBgMonitor whether the process is in
 * background now. Only when the answer is true does it post a $4$1 task that clears
 * mAliveReportId. A move to foreground is only logged.
 */
package com.pelrilia.leopard.infra.biz.scheme.launch;

import android.os.Handler;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.utils.ContextHolder;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.biz.scheme.util.LoggerUtil;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeLauncherLoggerInner$4 implements FgBgMonitor.FgBgListener {
    public static ChangeQuickRedirect ChangeQuickRedirect;
    final SchemeLauncherLoggerInner this$0;

    public SchemeLauncherLoggerInner$4(SchemeLauncherLoggerInner inner) {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inner});
            if (code != null) {
                this$0 = (SchemeLauncherLoggerInner) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = inner;
    }

    @Override
    public void onMoveToBackground(FgBgMonitor.ProcessInfo processInfo) {
        try {
            ChangeQuickRedirect redirect = ChangeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(processInfo, this, redirect, "1", FgBgMonitor.ProcessInfo.class,
                    void.class).isSupported) {
                return;
            }
            // The ProcessInfo argument is not consulted; the monitor's current state decides. A
            // callback that arrives after the monitor stops reporting background clears nothing.
            boolean isInBackground = FgBgMonitor.getInstance(ContextHolder.getContext()).isInBackground();
            LogCatLog.i("SLLogger", "onMoveToBackground isInBackground = " + isInBackground);
            if (isInBackground) {
                Handler mainHandler = LoggerUtil.getMainHandler();
                SchemeLauncherLoggerInner$4$1 clearTask = new SchemeLauncherLoggerInner$4$1(this);
                // As with the other Runnables here, java_lang_Runnable_newInstance_Created is
                // called right after construction and before the task is posted.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(clearTask);
                // Posting goes through DexAOPEntry.hanlerPostProxy rather than a direct post call
                // on the handler.
                DexAOPEntry.hanlerPostProxy(mainHandler, clearTask);
            }
        } catch (Throwable throwable) {
            // Any Throwable from this callback is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onMoveToForeground(FgBgMonitor.ProcessInfo processInfo) {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(processInfo, this, redirect, "2", FgBgMonitor.ProcessInfo.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i("SLLogger", "onMoveToForeground");
    }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
