/*
 * Task that clears mAliveReportId on the SchemeLauncherLoggerInner reached through the posting
 * listener's this$0. $4 posts it to the handler from LoggerUtil.getMainHandler() once the process
 * is in background. After it runs, getAliveReportId returns null until the next resetGlobalParams
 * sets a new traceId. run() and __run_stub() share __run_stub_private; run() defers to DexAOPEntry
 * when bit 2 of DexAOPCenter.sFlag is set for an exact instance.
 */
package com.pelrilia.leopard.infra.biz.scheme.launch;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeLauncherLoggerInner$4$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect ChangeQuickRedirect;
    /**
     * The $4 listener that created this task; its this$0 leads to the logger whose field is
     * cleared.
     */
    final SchemeLauncherLoggerInner$4 this$1;

    public SchemeLauncherLoggerInner$4$1(SchemeLauncherLoggerInner$4 listener) {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listener});
            if (code != null) {
                this$1 = (SchemeLauncherLoggerInner$4) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$1 = listener;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Only the report id is cleared. mTraceId and the cached SchemeTaskModel keep their
        // values, so later reports for the same launch still find their model.
        this.this$1.this$0.mAliveReportId = null;
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = ChangeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SchemeLauncherLoggerInner$4$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SchemeLauncherLoggerInner$4$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any Throwable from the body leaves run() unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
