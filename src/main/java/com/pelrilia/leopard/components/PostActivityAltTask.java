/*
 * Runnable that calls FlashAppPostActivity.adjustBottomPadding on the activity it was built with.
 * run asks the patch proxy first, then either passes the task to the DexAOP run proxy or calls
 * __run_stub_private. __run_stub is a second entry with its own check. __run_stub_private checks
 * again before the padding call, so three separate patch points can each stop it.
 */
package com.pelrilia.leopard.components;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.FlashAppPostActivity;

public final class PostActivityAltTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppPostActivity activity;

    /**
     * Returned constructor code skips the assignment, so the activity passed to
     * adjustBottomPadding would be null unless afterSuper sets it.
     */
    public PostActivityAltTask(FlashAppPostActivity activity) {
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

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // activity is read when the task runs, so reassigning the public field before then changes
        // which activity is adjusted.
        FlashAppPostActivity.adjustBottomPadding(activity);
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
            // route through the DexAOP proxy when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PostActivityAltTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The throwable is rethrown as is, checked exceptions included.
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
