/*
 * Runnable that finishes a failed save for HomeAddAppHandler$14$1. It dismisses that callback's
 * progress dialog, then reports CODE_FAIL through HomeAddAppHandler.actionResult. The report uses
 * the toast flag, context, callback, model and app list held by the enclosing
 * HomeAddAppHandler$14. HomeAddAppHandler$14$1.onFail builds it after logging the failure text,
 * which is not passed on here.
 */
package com.alipay.android.phone.home.service;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$14$1$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HomeAddAppHandler$14$1 this$1;

    /**
     * Stores the callback it belongs to, or takes it from a patch's ConstructorCode when
     * PatchProxy returns one.
     */
    public HomeAddAppHandler$14$1$2(HomeAddAppHandler$14$1 saveCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{saveCallback});
            if (code != null) {
                this$1 = (HomeAddAppHandler$14$1) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$1 = saveCallback;
    }

    /**
     * Dismissal comes before the failure report, so the progress dialog is closed even if
     * actionResult throws.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        this$1.val$progressDialog.dismiss();
        HomeAddAppHandler$14 outer = this$1.this$0;
        HomeAddAppHandler.actionResult(outer.val$isShowToast, outer.val$context, outer.val$callback, outer.val$addAppModel,
                HomeAddAppHandler.CODE_FAIL.intValue(), this$1.this$0.val$myApps);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit value 2 of DexAOPCenter.sFlag together with the exact class routes the run
            // through DexAOPEntry. For example, sFlag 2 gives 2 and is proxied, while sFlag 0 or a
            // subclass runs the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeAddAppHandler$14$1$2.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HomeAddAppHandler$14$1$2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws the Throwable unchanged through an unchecked cast and never returns; the return type
     * only serves throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
