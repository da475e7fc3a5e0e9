/*
 * Captures an activity and a link so that run() can later pass them to
 * ClipboardShareFragmentTracker.recognizeLinkForActivity. run() checks the static patch redirect,
 * then either routes through the DexAOP Runnable proxy when bit 2 of DexAOPCenter.sFlag is set, or
 * calls the private body directly. __run_stub reaches the same body after its own patch check. The
 * fields are public and non-final, so their values at run time, not at construction, are what get
 * forwarded.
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

public final class LinkTrackRunnable implements Runnable_run__stub, Runnable {
    // Hot-patch redirect; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    /**
     * Read when the body runs, so a reassignment after construction changes which link is
     * recognized.
     */
    public String link;

    public LinkTrackRunnable(Activity activity, String link) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Non-null constructor code from the patch means afterSuper runs and the assignments
            // are skipped, leaving both fields null unless it sets them.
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
        // Neither value is checked before the call; a null activity or link is passed straight
        // through.
        ClipboardShareFragmentTracker.recognizeLinkForActivity(this.activity, this.link);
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
            // Bit 2 set: this instance goes to the proxy and run() returns. Bit clear: the body
            // runs on the calling thread.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LinkTrackRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // The catch adds no handling. It only re-raises the original throwable, checked or
            // unchecked, out of run().
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast always succeeds. Declaring RuntimeException as the return type permits
        // "throw rethrow$(...)" at the call site.
        throw (T) thrown;
    }
}
