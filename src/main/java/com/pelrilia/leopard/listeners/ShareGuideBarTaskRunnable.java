/*
 * A Runnable that calls ShareGuideBarView.runTask on the bar captured at construction. run uses
 * bit 2 of DexAOPCenter.sFlag to pick between DexAOPEntry's runnable proxy and calling
 * __run_stub_private directly. __run_stub, required by the stub interface, also ends in
 * __run_stub_private. Each of these steps first checks the static redirectTarget and does nothing
 * more when PatchProxy reports its key as supported.
 */
package com.pelrilia.leopard.listeners;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.view.ShareGuideBarView;

public final class ShareGuideBarTaskRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public ShareGuideBarView guideBar;

    public ShareGuideBarTaskRunnable(ShareGuideBarView shareGuideBarView) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            // A returned ConstructorCode runs afterSuper, and the constructor returns before
            // guideBar is set here.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{shareGuideBarView});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.guideBar = shareGuideBarView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // The bar is taken from the field when the task executes, not when it is created.
            ShareGuideBarView.runTask(this.guideBar);
        }
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = redirectTarget;
            if (changeQuickRedirect != null) {
                // If the proxy supports key "3", run ends here and neither path below executes.
                if (PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
                    return;
                }
            }
            // With sFlag 6, 6 & 2 = 2, so the event goes through DexAOPEntry; with sFlag 4, 4 & 2
            // = 0, so __run_stub_private runs runTask directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ShareGuideBarTaskRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown unwrapped; sneakyThrow always throws.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
