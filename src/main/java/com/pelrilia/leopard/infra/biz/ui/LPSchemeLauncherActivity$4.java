/*
 * Finishes the owning LPSchemeLauncherActivity when run, logging the step and catching anything
 * finish() throws so it goes to the trace log instead of escaping run(). Entry goes through run(),
 * which checks a patch redirect and may defer to DexAOPEntry, or through __run_stub; both end in
 * the private body, which checks its own redirect first.
 */
package com.pelrilia.leopard.infra.biz.ui;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class LPSchemeLauncherActivity$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LPSchemeLauncherActivity this$0;

    public LPSchemeLauncherActivity$4(LPSchemeLauncherActivity launcherActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{launcherActivity});
            if (code != null) {
                this.this$0 = (LPSchemeLauncherActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = launcherActivity;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Only exceptions from the logging call and finish() are caught here; the redirect check
        // above sits outside this try and so still reaches run()'s rethrow.
        try {
            LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", " postDelayed finish");
            this.this$0.finish();
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error("LP_SchemeLauncherActivity", t);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With bit 2 of DexAOPCenter.sFlag set and the runtime class exactly this one, the
            // call is handed to DexAOPEntry and the direct body is skipped.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == LPSchemeLauncherActivity$4.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LPSchemeLauncherActivity$4.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
