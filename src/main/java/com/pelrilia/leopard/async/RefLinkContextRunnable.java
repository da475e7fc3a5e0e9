/*
 * Defers RefLinkLayout.showReferenceDialog for a captured layout and Context until the Runnable is
 * executed. run() checks the patch, then delegates to the DexAOPEntry run proxy when bit 2 of
 * DexAOPCenter.sFlag is set, and otherwise calls __run_stub_private directly; __run_stub, the stub
 * interface method, reaches the same private body.
 */
package com.pelrilia.leopard.async;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.RefLinkLayout;

public final class RefLinkContextRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // When set, calls may be handled by the patch instead of the code below.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept by reference until run() executes, so this task keeps the Context reachable for as long
     * as the task itself is reachable.
     */
    public Context context;

    public RefLinkLayout layout;

    public RefLinkContextRunnable(RefLinkLayout layout, Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layout, context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The constructor's parameter order (layout, context) matches the argument order of
        // showReferenceDialog.
        this.layout = layout;
        this.context = context;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        RefLinkLayout.showReferenceDialog(this.layout, this.context);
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
            // Route through the AOP proxy when it is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RefLinkContextRunnable.class, this);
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
