/*
 * Runnable that calls UnsafePopview.dismissPopview on the popup captured at construction. run
 * either passes itself to DexAOPEntry's Runnable proxy, when bit 2 of DexAOPCenter.sFlag is set,
 * or calls the private method directly; __run_stub also calls that private method. Each of these
 * steps, like the constructor, first lets a non-null changeQuickRedirect take over under its own
 * index string.
 */
package com.pelrilia.leopard.chat.popupbinding;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.popwindow.UnsafePopview;

public final class UnsafePopviewDismissRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    public UnsafePopview popup;

    public UnsafePopviewDismissRunnable(UnsafePopview unsafePopview) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch returns constructor code, afterSuper runs and this path skips the
            // popup assignment, so popup stays null unless the patch sets it.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{unsafePopview});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        popup = unsafePopview;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        UnsafePopview.dismissPopview(popup);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(UnsafePopviewDismissRunnable.class, this);
                return;
            }
            // With the flag clear, the dismissal runs directly on the calling thread, still past
            // the private method's own patch check.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any throwable, checked or not, propagates unwrapped through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
