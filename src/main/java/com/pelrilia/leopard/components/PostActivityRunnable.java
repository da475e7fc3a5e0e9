/*
 * Packages one call to FlashAppPostActivity.setBoostSuccessState for a given activity as a
 * Runnable. run consults the patch hook, then either hands itself to the DexAOP Runnable proxy or
 * calls __run_stub_private directly. __run_stub reaches that same private body without the flag
 * check.
 */
package com.pelrilia.leopard.components;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.FlashAppPostActivity;

public final class PostActivityRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only when the task runs, not when it is created. It is null if a patch's
     * ConstructorCode returned before the assignment.
     */
    public FlashAppPostActivity activity;

    public PostActivityRunnable(FlashAppPostActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.activity = activity;
    }

    /**
     * Both run and __run_stub end here, so a change to the work belongs in this one method. Its
     * own patch check applies whichever entry reaches it.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", Void.TYPE);
            if (result.isSupported) {
                return;
            }
        }

        FlashAppPostActivity.setBoostSuccessState(this.activity);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Void.TYPE);
            if (result.isSupported) {
                return;
            }
        }

        this.__run_stub_private();
    }

    @Override
    public final void run() {
        // The try spans the patch check, the proxy hand-off and the body, so any throwable from
        // them goes through rethrow.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", Void.TYPE);
                if (result.isSupported) {
                    return;
                }
            }

            // Route through the DexAOP proxy when Runnable interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PostActivityRunnable.class, this);
                return;
            }

            this.__run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast does nothing at runtime, and checked exceptions leave run
        // without being declared. The RuntimeException return type lets callers write throw
        // rethrow(...), which marks the branch as ending.
        throw (T) thrown;
    }
}
