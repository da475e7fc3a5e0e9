/*
 * Holds an activity and a link so a later run() can pass both to
 * ShareActivityCallbacks.dispatchActivityResumed. run() first checks the static patch redirect. It
 * then either hands itself to the DexAOP Runnable proxy, when bit 2 of DexAOPCenter.sFlag is set,
 * or calls __run_stub_private directly. __run_stub is a second entry point that reaches the same
 * private body after its own patch check. The redirect field is static, so one value governs every
 * instance, and it is read again at every entry point.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.app.Activity;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.share.sharetoken.ShareActivityCallbacks;

/**
 * Runnable that calls ShareActivityCallbacks.dispatchActivityResumed (the tracker's activity
 * callbacks) with the stored activity and link.
 */
public final class ActivityCallbackRunnable implements Runnable_run__stub, Runnable {
    // Hot-patch redirect; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public String link;

    public ActivityCallbackRunnable(Activity activity, String link) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch yields constructor code, afterSuper runs instead of the two
            // assignments below. Both fields then stay null unless that code sets them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, link});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.link = link;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Both values go on exactly as stored, so a null activity or link left by the patched
        // constructor path reaches the callback unchanged.
        ShareActivityCallbacks.dispatchActivityResumed(this.activity, this.link);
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
            // With bit 2 set, run() hands this instance to the proxy and returns without calling
            // the private body itself. With the bit clear, the body runs inline.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ActivityCallbackRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Catching Throwable and passing it through rethrow$ lets any failure, checked or not,
            // leave run() unchanged even though Runnable.run declares no exceptions.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T erases to Throwable, so this cast can never fail. The RuntimeException return type
        // only lets callers write "throw rethrow$(...)".
        throw (T) thrown;
    }
}
