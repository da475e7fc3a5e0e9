/*
 * Runnable that passes a popup and a message, both captured at construction, to
 * UnsafePopview.handleToastClick. When bit 2 of DexAOPCenter.sFlag is set, run hands itself to
 * DexAOPEntry's Runnable proxy; otherwise it calls the private method itself, the same method
 * __run_stub calls. A non-null changeQuickRedirect is tried first in the constructor and in each
 * of these methods, and a supported patch result returns early.
 */
package com.pelrilia.leopard.chat.popupbinding;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.popwindow.UnsafePopview;

public final class UnsafePopviewMessageRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    public UnsafePopview popup;
    /**
     * May be null or empty; this class passes it on to handleToastClick without checking.
     */
    public String message;

    public UnsafePopviewMessageRunnable(UnsafePopview unsafePopview, String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the patch returns constructor code, afterSuper runs on this instance and popup
            // and message are left for the patch to set.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{unsafePopview, msg});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        popup = unsafePopview;
        message = msg;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        UnsafePopview.handleToastClick(popup, message);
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
            // Route through the AOP proxy only when Runnable hooking is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(UnsafePopviewMessageRunnable.class, this);
                return;
            }
            // Flag clear: handleToastClick is reached in the same call, on the caller's thread,
            // after the private method's own patch check.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
