/*
 * Finishes a successful add. It dismisses the progress dialog held by its outer
 * HomeAddAppHandler$22, then reports CODE_SUCCESS through HomeAddAppHandler.actionResult. The
 * outer instance also supplies the toast flag, activity, callback, model and app list. run hands
 * exact instances to DexAOPEntry's runnable proxy when bit 2 of DexAOPCenter.sFlag is set, and
 * otherwise calls the body directly.
 */
package com.alipay.android.phone.home.service;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$22$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    public final HomeAddAppHandler$22 this$0;

    public HomeAddAppHandler$22$1(HomeAddAppHandler$22 outer) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer});
            if (code != null) {
                this$0 = (HomeAddAppHandler$22) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = outer;
    }

    private final void __run_stub_private() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "2", void.class).isSupported) {
            return;
        }
        // The outer dialog may be null; dismissal is then skipped, but the result is still
        // reported.
        if (this$0.val$progressDialog != null) {
            this$0.val$progressDialog.dismiss();
        }
        // Dismissal comes before the result, so the dialog is gone when actionResult runs. The
        // outer's myApps value is passed through as the last argument.
        HomeAddAppHandler.actionResult(this$0.val$showToast, this$0.val$activity, this$0.val$callback, this$0.val$addAppModel, HomeAddAppHandler.CODE_SUCCESS.intValue(), this$0.val$myApps);
    }

    @Override
    public void __run_stub() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "3", void.class).isSupported) {
            return;
        }
        // A subclass, or a clear bit 2, skips the proxy and runs the body directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeAddAppHandler$22$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(HomeAddAppHandler$22$1.class, this);
            return;
        }
        __run_stub_private();
    }
}
