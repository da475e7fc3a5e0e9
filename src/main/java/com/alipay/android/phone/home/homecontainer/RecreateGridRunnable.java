/*
 * Runnable that calls recreateGridV2() on the object returned by HomeV2View.access$100. run()
 * gives changeQuickRedirect the first chance to take the call. When bit 2 of DexAOPCenter.sFlag is
 * set, run() passes the call to DexAOPEntry. Otherwise it calls __run_stub_private(), the same
 * method that __run_stub() reaches.
 */
package com.alipay.android.phone.home.homecontainer;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RecreateGridRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HomeV2View homeView;

    public RecreateGridRunnable(HomeV2View homeView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode supplies homeView from index 0 and calls
            // afterSuper(this). The normal assignment is then skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeView});
            if (code != null) {
                this.homeView = (HomeV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeView;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If the redirect reports the call as supported, the grid is not recreated here.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The accessor's result is dereferenced directly, so access$100 must return non-null at
        // this point.
        HomeV2View.access$100(this.homeView).recreateGridV2();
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
            // The getClass() equality lets only this exact class take the DexAOPEntry path;
            // subclasses keep the direct call.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RecreateGridRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RecreateGridRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // A failure from recreateGridV2() leaves run() unwrapped, whether it is a checked
            // exception or not.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
