/*
 * Stateless Runnable whose work ends in the static
 * FlashAppPostActivity$postBlockEventService$1.postBlockEvent. run is the outer entry: after its
 * patch check it either routes itself through DexAOPEntry when the DexAOP flag bit is set, or
 * calls __run_stub_private directly. __run_stub is a second way into the same private body that
 * skips the DexAOP step. Each of the three methods checks changeQuickRedirect under its own key,
 * so a supported patch can end the call at that level.
 */
package com.pelrilia.leopard.components;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.FlashAppPostActivity$postBlockEventService$1;

public final class PostBlockEventRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PostBlockEventRunnable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        FlashAppPostActivity$postBlockEventService$1.postBlockEvent();
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // hand the call to DexAOP when its Runnable hook is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Example: sFlag 3 gives 3 & 2 = 2, so DexAOP receives the call and the private
                // body is not called from here. sFlag 1 gives 0, so the body runs directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(PostBlockEventRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // rethrow throws the caught throwable itself, so checked exceptions leave run
            // unchanged even though Runnable.run declares none. The throw keyword here only ends
            // the branch.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so nothing is converted, and callers need no throws
        // clause.
        throw (T) thrown;
    }
}
