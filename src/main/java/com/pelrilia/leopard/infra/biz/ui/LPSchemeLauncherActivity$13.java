/*
 * Runs a deferred check on the owning LPSchemeLauncherActivity: if its delayBackToHome flag is set
 * when run() executes, the activity's backToHome is called, and otherwise nothing happens. Patch
 * redirects are checked in run(), __run_stub and the private body, and DexAOP routing may replace
 * the direct call.
 */
package com.pelrilia.leopard.infra.biz.ui;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class LPSchemeLauncherActivity$13 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LPSchemeLauncherActivity this$0;

    /**
     * Either the patch proxy's ConstructorCode or the plain argument assigns this$0, so the final
     * field is set exactly once on each path.
     */
    public LPSchemeLauncherActivity$13(LPSchemeLauncherActivity launcherActivity) {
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
        // The flag is read at run time rather than captured at construction, so a change made to
        // delayBackToHome after this Runnable is created decides whether backToHome runs.
        if (this.this$0.delayBackToHome) {
            this.this$0.backToHome();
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
            // Only instances of exactly this class are routed through DexAOPEntry when bit 2 of
            // sFlag is set.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == LPSchemeLauncherActivity$13.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LPSchemeLauncherActivity$13.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws the given Throwable as is; the generic cast keeps checked exceptions from needing a
     * declaration.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
