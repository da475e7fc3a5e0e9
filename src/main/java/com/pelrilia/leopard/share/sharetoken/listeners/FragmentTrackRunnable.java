/*
 * Wraps an activity and a list of links so a later run() can pass them to
 * ClipboardShareFragmentTracker.dispatchShareScenes. run() checks the static patch redirect, then
 * either gives this instance to the DexAOP Runnable proxy when bit 2 of DexAOPCenter.sFlag is set,
 * or runs the private body inline. __run_stub is another entry point into the same body, guarded
 * by its own patch check. The list reference itself is kept, so later changes to that list are
 * what dispatchShareScenes sees.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.app.Activity;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.share.sharetoken.ClipboardShareFragmentTracker;

import java.util.List;

public final class FragmentTrackRunnable implements Runnable_run__stub, Runnable {
    // Hot-patch redirect; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    /**
     * A raw List, so no element type is enforced here. It is handed on exactly as received.
     */
    public List links;

    public FragmentTrackRunnable(Activity activity, List list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch supplies constructor code, afterSuper takes the place of both
            // assignments, and activity and links stay null unless it sets them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, list});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.links = list;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Both fields are read at run time rather than at construction, so whatever they hold when
        // the body runs is what gets dispatched.
        ClipboardShareFragmentTracker.dispatchShareScenes(this.activity, this.links);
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
            // With bit 2 set the proxy takes over and run() returns immediately. Otherwise the
            // body is called directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FragmentTrackRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Rethrowing through rethrow$ keeps the original throwable, checked or not, as what
            // escapes run().
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast targets erased Throwable and so cannot fail. The return type exists only so
        // callers can throw the result.
        throw (T) thrown;
    }
}
