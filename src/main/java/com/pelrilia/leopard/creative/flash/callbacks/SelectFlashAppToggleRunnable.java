/*
 * Captures an activity and two flags, and when run passes them to
 * SelectMyCreativeFlashAppActivity.handleFail. run, __run_stub and __run_stub_private each first
 * offer the call to PatchProxy under their own key and stop if it is supported. Otherwise run
 * tests a bit of DexAOPCenter.sFlag to decide whether to hand itself to DexAOPEntry or call the
 * private method directly. Only the private method reads the captured fields.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.flash.SelectMyCreativeFlashAppActivity;

public final class SelectFlashAppToggleRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public SelectMyCreativeFlashAppActivity activity;
    public boolean forceReload;
    public boolean notifyChanged;
    public SelectFlashAppToggleRunnable(SelectMyCreativeFlashAppActivity activity, boolean forceReload,
                                        boolean notifyChanged) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{activity, Boolean.valueOf(forceReload), Boolean.valueOf(notifyChanged)});
            if (code != null) {
                // With proxy-supplied constructor code, the fields below are not assigned, so
                // activity stays null and both flags false unless afterSuper sets them.
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.forceReload = forceReload;
        this.notifyChanged = notifyChanged;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The two flags are passed through in the order they were captured, forceReload before
        // notifyChanged.
        SelectMyCreativeFlashAppActivity.handleFail(activity, forceReload, notifyChanged);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // This route skips the sFlag check and reaches handleFail directly.
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Only bit 2 matters: sFlag 2 or 3 sends the call to DexAOPEntry, while 0 or 1 falls
            // through to the direct call below.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SelectFlashAppToggleRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Checked throwables from either route propagate unwrapped through rethrow$, although
            // Runnable.run declares none.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable unchanged.
        throw (T) thrown;
    }

}
