/*
 * Runnable that, when run, calls SelectMyCreativeFlashAppActivity.resetIgnoreInputBarFocus on the
 * activity it was built with. Each method except rethrow checks the static patch redirect before
 * doing any work and returns when a patch handles the call. run either passes itself to the AOP
 * entry or calls the private body directly, depending on a bit in DexAOPCenter.sFlag. __run_stub
 * gives the stub interface a second route into the same body.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.flash.SelectMyCreativeFlashAppActivity;

public final class FlashActivityRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed to the installed patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public SelectMyCreativeFlashAppActivity activity;

    public FlashActivityRunnable(SelectMyCreativeFlashAppActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                // If the patch returns constructor code, afterSuper runs and the return leaves
                // activity unassigned, so it stays null unless the patch sets it.
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // activity is read when the runnable executes, which can be later than construction; the
        // public field may have changed by then.
        SelectMyCreativeFlashAppActivity.resetIgnoreInputBarFocus(this.activity);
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
            // Route through the AOP entry when run() interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FlashActivityRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable from the patch, the AOP entry or the body is rethrown unchanged rather
            // than wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, this cast does nothing at runtime and the original throwable,
        // checked or unchecked, is what propagates.
        throw (T) thrown;
    }
}
