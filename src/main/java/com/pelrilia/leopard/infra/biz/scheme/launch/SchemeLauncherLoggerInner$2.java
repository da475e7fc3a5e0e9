/*
 * Runnable that performs the framework-exception-listener registration for
 * SchemeLauncherLoggerInner. registerFrameworkExceptionListener builds it when
 * LauncherApplicationAgent.isInited() is false and hands it to SchemeLauncherMgr.execute. run()
 * and __run_stub() both reach __run_stub_private, which calls
 * realRegisterFrameworkExceptionListener on the captured instance. run() instead passes itself to
 * DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set and the object is exactly this class.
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
public class SchemeLauncherLoggerInner$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect ChangeQuickRedirect;
    final SchemeLauncherLoggerInner this$0;

    public SchemeLauncherLoggerInner$2(SchemeLauncherLoggerInner inner) {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null) {
            // When a redirect supplies ConstructorCode, this$0 comes from field index 0 and the
            // plain assignment below is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inner});
            if (code != null) {
                this$0 = (SchemeLauncherLoggerInner) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = inner;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // realRegisterFrameworkExceptionListener checks mFrameworkListener again, so a task that
        // runs after an earlier registration adds no second listener.
        this$0.realRegisterFrameworkExceptionListener();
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
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SchemeLauncherLoggerInner$2.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SchemeLauncherLoggerInner$2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any Throwable from the body, checked or not, leaves run() unchanged through
            // sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
