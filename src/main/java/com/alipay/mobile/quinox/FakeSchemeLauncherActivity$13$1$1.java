/*
 * Calls realDoDirect on the activity with the uri and extra bundle from a custom-verify result,
 * taking the dialog flag from FakeSchemeLauncherActivity$13.
 * FakeSchemeLauncherActivity$13$1.process posts it to the activity's mainHandler when the
 * "directRunMain" optimization is on, so the jump runs on the thread that handler serves.
 */
package com.alipay.mobile.quinox;

import android.net.Uri;
import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity$13$1$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FakeSchemeLauncherActivity$13$1 this$2;
    final Bundle val$extInfo;
    final Uri val$uri;

    public FakeSchemeLauncherActivity$13$1$1(FakeSchemeLauncherActivity$13$1 outer, Uri uri, Bundle extInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead of the original constructor body.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, uri, extInfo});
            if (code != null) {
                this$2 = (FakeSchemeLauncherActivity$13$1) code.getFieldValue(0);
                // Patch field indices are 0 for the outer processor, 1 for extInfo and 2 for uri.
                // This is not the constructor's argument order.
                val$extInfo = (Bundle) code.getFieldValue(1);
                val$uri = (Uri) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this$2 = outer;
        val$uri = uri;
        val$extInfo = extInfo;
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // FakeSchemeLauncherActivity$13 is reached through the processor's outer reference.
        // isSchemeDialogShow is read when the task runs, not when it is created.
        FakeSchemeLauncherActivity$13 enclosing = this$2.this$1;
        enclosing.activity.realDoDirect(val$uri, enclosing.isSchemeDialogShow, val$extInfo);
    }
}
