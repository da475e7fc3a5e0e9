/*
 * Defers a call to doSchemeJumpUrl(false) on the captured FakeSchemeLauncherActivity so that it
 * can run as a Runnable; when run, an installed hot patch may handle the call instead.
 */
package com.alipay.mobile.quinox;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity$9 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor, from the patch's ConstructorCode when one is returned,
     * otherwise from the argument.
     */
    final FakeSchemeLauncherActivity this$0;

    public FakeSchemeLauncherActivity$9(FakeSchemeLauncherActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                this.this$0 = (FakeSchemeLauncherActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = activity;
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Skipped only when a patch is installed and reports the call supported.
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            this.this$0.doSchemeJumpUrl(false);
        }
    }
}
