/*
 * A Runnable whose body only calls refreshHomeGridLayout on the HomeHeadV2View it was built with.
 * run checks the redirect with id 3. Then, when the 2 bit of DexAOPCenter.sFlag is set and the
 * runtime class is exactly this one, it hands itself to the DexAOPEntry Runnable proxy; otherwise
 * it runs the private body. __run_stub reaches the same body through redirect id 1, and the body
 * itself checks id 2.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product")
public class RefreshGridLayoutTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Set once at construction. The refresh acts on the view's state at the time the task runs,
     * not when it was created.
     */
    public final HomeHeadV2View homeView;

    public RefreshGridLayoutTask(HomeHeadV2View homeHeadV2View) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // Redirect id 0 can supply the field value, and then the argument is not used.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadV2View});
            if (code != null) {
                this.homeView = (HomeHeadV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeHeadV2View;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // route through the AOP proxy when the Runnable.run aspect is active
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RefreshGridLayoutTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RefreshGridLayoutTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            // Checked throwables from the body or the proxy leave run as they are, not wrapped in
            // another exception.
            throw rethrow(t);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (!(redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
            // Redirect id 2 is checked first, so a supported redirect skips the refresh entirely.
            this.homeView.refreshHomeGridLayout();
        }
    }

    // throws any throwable unchecked from run()
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
