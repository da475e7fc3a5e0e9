/*
 * Wraps an action so that, when run, it either runs the action at once or stores it as
 * pendingRunnable on the object returned by HomeV2View.access$3200 while that object's running
 * flag is true. run() is the main entry point: after the redirect and DexAOP checks, it reaches
 * __run_stub_private(), which makes that choice. __run_stub() reaches the same private method.
 * Both fields are final and are set once in the constructor.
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
public class DeferredRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Runnable action;
    public final HomeV2View homeView;

    public DeferredRunnable(HomeV2View homeView, Runnable runnable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a redirect exists and returns constructor code, the fields are read from that
            // code, with action at index 0 and homeView at index 1. afterSuper(this) then runs,
            // and the plain assignments below are skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeView, runnable});
            if (code != null) {
                this.action = (Runnable) code.getFieldValue(0);
                this.homeView = (HomeV2View) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeView;
        this.action = runnable;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The action is deferred only when the object exists and is running. A null object, or
        // running set to false, runs the action at once on the calling thread. Storing to
        // pendingRunnable overwrites any earlier value, so of two deferrals only the last action
        // is kept.
        if (HomeV2View.access$3200(this.homeView) != null && HomeV2View.access$3200(this.homeView).running) {
            HomeV2View.access$3200(this.homeView).pendingRunnable = this.action;
        } else {
            this.action.run();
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

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When the bit with value 2 is set in DexAOPCenter.sFlag, the call goes to DexAOPEntry
            // instead. The exact-class test keeps subclasses on the direct path.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == DeferredRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DeferredRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves run() as it is, without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
