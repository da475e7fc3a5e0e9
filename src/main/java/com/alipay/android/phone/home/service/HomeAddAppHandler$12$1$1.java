/*
 * Handles the success outcome on mHandler's thread after HomeAddAppHandler$12$1.onSuccess creates
 * it and posts it. It reaches every value it needs through this$1: the progress dialog from the
 * save callback itself, and the context, callback, add-app model and myApps list from the outer
 * HomeAddAppHandler$12 through this$1.this$0. It reports CODE_REPLACE_SUCCESS through
 * HomeAddAppHandler.actionResult.
 */
package com.alipay.android.phone.home.service;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

// 保存成功：关闭进度框并回调结果
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$12$1$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * The enclosing save callback; it is this runnable's only route to the dialog and to the state
     * captured by HomeAddAppHandler$12.
     */
    public final HomeAddAppHandler$12$1 this$1;

    public HomeAddAppHandler$12$1$1(HomeAddAppHandler$12$1 homeAddAppHandler$12$1) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeAddAppHandler$12$1});
            if (code != null) {
                this.this$1 = (HomeAddAppHandler$12$1) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = homeAddAppHandler$12$1;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Dismissal comes before the result is reported, so if dismiss throws, actionResult is
        // never called and run rethrows the error.
        this.this$1.val$progressDialog.dismiss();
        // This is the only difference from HomeAddAppHandler$12$1$2: the code passed is
        // CODE_REPLACE_SUCCESS here and CODE_FAIL there, while the context, callback, model and
        // myApps list are the same captured objects.
        HomeAddAppHandler.actionResult(this.this$1.this$0.val$context, this.this$1.this$0.val$callback,
                this.this$1.this$0.val$addAppModel, HomeAddAppHandler.CODE_REPLACE_SUCCESS.intValue(),
                this.this$1.this$0.val$myApps);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The DexAOP proxy is used only when bit 2 of DexAOPCenter.sFlag is set and this is
            // exactly this class; otherwise the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeAddAppHandler$12$1$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HomeAddAppHandler$12$1$1.class, this);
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
