/*
 * Runnable with no state of its own that calls CommonConfirmDialogManager.resetDialogShown when
 * run. Each method first consults the static changeQuickRedirect and returns early when PatchProxy
 * reports the call as supported. run chooses a path from a bit in DexAOPCenter.sFlag: it either
 * goes through DexAOPEntry or calls runPrivate directly. __run_stub also reaches runPrivate.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.dialog.CommonConfirmDialogManager;

public final class ConfirmDialogRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static and shared by every instance; when it is null the patch checks are skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ConfirmDialogRunnable() {
        ChangeQuickRedirect changeQuickRedirect = ConfirmDialogRunnable.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    private final void runPrivate() {
        ChangeQuickRedirect changeQuickRedirect = ConfirmDialogRunnable.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        // No field of this object is read, so every instance produces the same call.
        CommonConfirmDialogManager.resetDialogShown();
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = ConfirmDialogRunnable.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        runPrivate();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = ConfirmDialogRunnable.changeQuickRedirect;
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
            }
            // Route through the AOP entry when run interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ConfirmDialogRunnable.class, this);
                return;
            }
            // This is the direct path when bit 2 is clear; runPrivate still does its own patch
            // check before resetting.
            runPrivate();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the same throwable propagates; the return type
        // exists so callers can write throw rethrow$(...).
        throw (T) thrown;
    }
}
