/*
 * Runs HtmlIframeToastOverlay.attachOverlay as a Runnable that can be posted, using two
 * FrameLayouts fixed at construction. run() first checks the patch hook, then routes through
 * DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls __run_stub_private.
 * __run_stub is the stub interface's way into the same body. Instances share no state except the
 * static hook.
 */
package com.pelrilia.leopard.callbacks4;

import android.widget.FrameLayout;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlIframeToastOverlay;

public final class ToastOverlayRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FrameLayout host;
    public FrameLayout overlay;

    /**
     * The first argument becomes host and the second becomes overlay, so swapping them at the call
     * site swaps their roles in attachOverlay.
     */
    public ToastOverlayRunnable(FrameLayout frameLayout, FrameLayout frameLayout2) {
        // A hot patch may take over the constructor body.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{frameLayout, frameLayout2});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.host = frameLayout;
        this.overlay = frameLayout2;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported patch here skips attachOverlay, although the checks in run or __run_stub
        // have already passed.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HtmlIframeToastOverlay.attachOverlay(this.host, this.overlay);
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
            // Route through the AOP proxy when runnable interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ToastOverlayRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
