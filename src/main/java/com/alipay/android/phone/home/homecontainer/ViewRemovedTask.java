/*
 * Runnable that tells the home view's unusedViewChangeObservable a view was removed, passing true,
 * and then runs an optional callback. Observers are therefore notified before the callback starts,
 * on the same thread. run() defers to a set patchRedirect, then to the DexAOP runnable proxy when
 * the 2 bit of DexAOPCenter.sFlag is set and the class matches exactly, and otherwise runs
 * __run_stub_private, as __run_stub does.
 */
package com.alipay.android.phone.home.homecontainer;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ViewRemovedTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Follow-up work run after the removal notification; a null value is accepted.
     */
    public final Runnable callback;
    public final HomeV2View homeView;

    public ViewRemovedTask(HomeV2View homeView, Runnable runnable) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeView, runnable});
            if (code != null) {
                // On the proxy path, index 0 fills callback and index 1 fills homeView, the
                // reverse of the parameter order.
                this.callback = (Runnable) code.getFieldValue(0);
                this.homeView = (HomeV2View) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeView;
        this.callback = runnable;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            this.homeView.unusedViewChangeObservable.notifyViewRemoved(true);
            // A null callback is skipped. If the callback throws, the exception leaves run()
            // through rethrow after the notification has already been sent.
            if (this.callback != null) {
                this.callback.run();
            }
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With runnable AOP enabled, the call goes through the DexAOP proxy.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ViewRemovedTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ViewRemovedTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // rethrow passes the throwable out unchanged, including checked exceptions and errors
            // from the callback.
            throw rethrow(throwable);
        }
    }

    // Rethrows the throwable as it is, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
