/*
 * A Runnable that calls ShareGuideBarView.runAltTask on the bar captured at construction. run
 * chooses its path from bit 2 of DexAOPCenter.sFlag, either DexAOPEntry's runnable proxy or
 * __run_stub_private directly. __run_stub, from the stub interface, also leads to
 * __run_stub_private. Each step checks the static redirectTarget first and returns without running
 * its body when PatchProxy reports its key as supported.
 */
package com.pelrilia.leopard.listeners;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.view.ShareGuideBarView;

public final class ShareGuideBarAltTaskRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public ShareGuideBarView guideBar;

    public ShareGuideBarAltTaskRunnable(ShareGuideBarView shareGuideBarView) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            // When afterSuper handles construction, the early return leaves guideBar unassigned by
            // this constructor.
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
            // guideBar is read at run time, so reassigning it before the task executes changes
            // which bar the task acts on.
            ShareGuideBarView.runAltTask(this.guideBar);
        }
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = redirectTarget;
            if (changeQuickRedirect != null) {
                // A supported key "3" makes run return immediately, skipping both the flag check
                // and the task.
                if (PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
                    return;
                }
            }
            // Only bit 2 of sFlag matters: for sFlag 3, 3 & 2 = 2, so the DexAOPEntry path is
            // taken; for sFlag 1, 1 & 2 = 0, so runAltTask is reached directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ShareGuideBarAltTaskRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            // Throwables from either path are rethrown unchanged, so checked exceptions escape
            // run, which declares none.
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
