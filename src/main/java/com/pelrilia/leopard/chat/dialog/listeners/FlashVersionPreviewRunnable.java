/*
 * Runnable that, when run, calls FlashVersionPreviewActivity.removeCollectToast with the
 * container, view and activity captured at construction. run first checks a patch redirect. It
 * then either hands off to DexAOPEntry or, when the flag bit is clear, calls __run_stub_private
 * directly. __run_stub, from the stub interface, also ends in __run_stub_private. The fields are
 * read only inside __run_stub_private, so their values at run time are what the activity receives.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.dialog.FlashVersionPreviewActivity;

public final class FlashVersionPreviewRunnable implements Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashVersionPreviewActivity activity;
    /**
     * Like view and activity, this is left unassigned if a patch ConstructorCode takes over
     * construction.
     */
    public FrameLayout container;
    public View view;

    public FlashVersionPreviewRunnable(FrameLayout container, View view, FlashVersionPreviewActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container, view, activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.container = container;
        this.view = view;
        this.activity = activity;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        FlashVersionPreviewActivity.removeCollectToast(this.container, this.view, this.activity);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy only when Runnable interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FlashVersionPreviewRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // run declares no checked exceptions; rethrow$ lets any caught throwable through
            // unwrapped, and the call never returns normally.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
