/*
 * Runnable that tells the home view's unusedViewChangeObservable a view was added, passing true.
 * It carries no data besides the view, so the notification reflects the moment the task runs, not
 * when it was created. run() defers to a set patchRedirect, then to the DexAOP runnable proxy when
 * the 2 bit of DexAOPCenter.sFlag is set for this exact class, and otherwise runs
 * __run_stub_private, the same body __run_stub reaches.
 */
package com.alipay.android.phone.home.homecontainer;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ViewAddedTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Only state kept; the observable is fetched from this view's field at run time.
     */
    public final HomeV2View homeView;

    public ViewAddedTask(HomeV2View homeView) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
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
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            // The observable is read from the view's public field on each run.
            this.homeView.unusedViewChangeObservable.notifyViewAdd(true);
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
            // A supported patch result ends run() before the AOP and plain paths are tried.
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With runnable AOP enabled, the call goes through the DexAOP proxy.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ViewAddedTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ViewAddedTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, passes out of run() unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows the throwable as it is, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
