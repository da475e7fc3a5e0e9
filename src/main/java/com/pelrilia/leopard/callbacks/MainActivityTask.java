/*
 * A Runnable that calls MainActivity.dismissOrphanedLoadingDialogsIfAlive for the activity given
 * at construction. Both run() and __run_stub() end in __run_stub_private(), which does the work.
 * run() can instead pass the task to DexAOPEntry when a DexAOPCenter flag bit is set. The
 * constructor and each run path first check the static redirectPatch, and they skip their body
 * when PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.MainActivity;

public final class MainActivityTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectPatch;
    public MainActivity activity;

    public MainActivityTask(MainActivity activity) {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        MainActivity.dismissOrphanedLoadingDialogsIfAlive(this.activity);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectPatch;
        // This entry has its own patch check, separate from the one in __run_stub_private(), so
        // the body is checked twice when it is reached this way.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectPatch;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when Runnable hooking is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MainActivityTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
