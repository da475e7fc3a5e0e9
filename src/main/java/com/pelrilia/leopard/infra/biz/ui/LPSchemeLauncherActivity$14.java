/*
 * Applies a default back-to-home step on the owning activity when run: if its
 * shouldBackHomeDefault flag is set, the behaviour is recorded with addBackHomeDeFaultBehavior(0),
 * and backToHome follows only when the config CFG_SCHEME_BACK_HOME_DEFAULT read through SchemeUtil
 * is YES. The run(), __run_stub and private-body entry points follow the same redirect and DexAOP
 * pattern as the other Runnables of this activity.
 */
package com.pelrilia.leopard.infra.biz.ui;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.impl.SchemeUtil;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class LPSchemeLauncherActivity$14 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LPSchemeLauncherActivity this$0;

    public LPSchemeLauncherActivity$14(LPSchemeLauncherActivity launcherActivity) {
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
        // When the flag is false neither the behaviour record nor the config lookup happens.
        if (this.this$0.shouldBackHomeDefault) {
            // Recording comes before the config check, so it takes place even when backToHome does
            // not run.
            this.this$0.addBackHomeDeFaultBehavior(0);
            // Comparing from the literal side means a missing key, which falls back to the empty
            // default, or any value other than exactly YES (for example yes) skips backToHome.
            if ("YES".equals(SchemeUtil.getDefaultSpConfig(this.this$0, "CFG_SCHEME_BACK_HOME_DEFAULT", ""))) {
                this.this$0.backToHome();
            }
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
            // Bit 2 of sFlag hands run() to DexAOPEntry only when the runtime class is exactly
            // this one.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == LPSchemeLauncherActivity$14.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LPSchemeLauncherActivity$14.class, this);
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
