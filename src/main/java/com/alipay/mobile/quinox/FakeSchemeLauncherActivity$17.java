/*
 * Runnable that finishes a conversion by calling onConvertEnd on the captured IAppConvertor with
 * the phantom-running flag. A null convertor makes run() do nothing.
 */
package com.alipay.mobile.quinox;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.convert.IAppConvertor;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity$17 implements Runnable {
    public static ChangeQuickRedirect redirectTarget;
    final FakeSchemeLauncherActivity activity;
    /**
     * May be null; run() checks it before use.
     */
    final IAppConvertor finalConvertor;
    /**
     * Fixed at construction and passed unchanged to onConvertEnd, however the state has changed by
     * the time run() executes.
     */
    final boolean finalIsPhantomRunning;

    public FakeSchemeLauncherActivity$17(FakeSchemeLauncherActivity activity, IAppConvertor finalConvertor, boolean finalIsPhantomRunning) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode constructor = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity, finalConvertor, Boolean.valueOf(finalIsPhantomRunning)});
            if (constructor != null) {
                this.activity = (FakeSchemeLauncherActivity) constructor.getFieldValue(0);
                this.finalConvertor = (IAppConvertor) constructor.getFieldValue(1);
                this.finalIsPhantomRunning = ((Boolean) constructor.getFieldValue(2)).booleanValue();
                constructor.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.finalConvertor = finalConvertor;
        this.finalIsPhantomRunning = finalIsPhantomRunning;
    }

    @Override
    public void run() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            // With a null convertor, run() returns without effect.
            if (this.finalConvertor != null) {
                this.finalConvertor.onConvertEnd(this.finalIsPhantomRunning);
            }
        }
    }
}
