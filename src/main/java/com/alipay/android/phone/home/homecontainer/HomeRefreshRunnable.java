/*
 * Runnable that, when run, passes its stored HomeV2View to HomeV2View.access$5100. run() first
 * lets changeQuickRedirect take the call. When the DexAOPCenter flag bit is set, run() hands the
 * call to DexAOPEntry. Otherwise it reaches __run_stub_private(), which __run_stub() also calls.
 * The view reference is fixed at construction.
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
public class HomeRefreshRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HomeV2View homeView;

    public HomeRefreshRunnable(HomeV2View homeView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode supplies homeView from index 0 and calls
            // afterSuper(this). In that case the plain assignment is skipped.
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
        // A supported result means the redirect handled the call, so the forward below does not
        // run.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HomeV2View.access$5100(this.homeView);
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
            // The bit with value 2 routes the call to DexAOPEntry. Only an object of exactly this
            // class is routed; a subclass runs the private method directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeRefreshRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HomeRefreshRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The erased cast in sneakyThrow lets checked exceptions pass out of run(), which does
            // not declare them.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
