/*
 * Defers a call to CapsuleGroupViewKt.resetScale on one captured View behind a Runnable. run()
 * lets an installed patch take over first, then either hands itself to the DexAOPEntry run proxy
 * or calls __run_stub_private directly; __run_stub, the stub interface method, reaches the same
 * body.
 */
package com.pelrilia.leopard.async;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.CapsuleGroupViewKt;

public final class CapsuleGroupRunnable4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // When set, calls may be handled by the patch instead of the code below.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned only by the constructor, so it stays null when a patch supplies constructor code.
     */
    public View view;

    public CapsuleGroupRunnable4(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
            if (code != null) {
                // Non-null constructor code from the patch finishes construction, so the field
                // assignment below is skipped.
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        CapsuleGroupViewKt.resetScale(this.view);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(CapsuleGroupRunnable4.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so checked throwables pass unchanged; the return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
