/*
 * Calls PreviewHelperComponent.routeToCreative with a component and a text bound at construction,
 * when executed as a Runnable. run checks for a patch under id "3", then uses DexAOPEntry if bit 2
 * of DexAOPCenter.sFlag is set, or else calls __run_stub_private directly. The private method
 * checks id "2" before routing. __run_stub checks id "1" and then calls the same private method.
 */
package com.pelrilia.leopard.preview2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.ui.component.PreviewHelperComponent;

public final class PreviewHelperTextRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Set by the hot-patch framework to redirect calls to patched code
    public static ChangeQuickRedirect changeQuickRedirect;
    public PreviewHelperComponent helperComponent;
    public String text;

    /**
     * When a patch handles construction, afterSuper runs and neither helperComponent nor text is
     * assigned here.
     */
    public PreviewHelperTextRunnable(PreviewHelperComponent helperComponent, String text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{helperComponent, text});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.helperComponent = helperComponent;
        this.text = text;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The text is passed as stored; a null or empty value goes on unchanged to
        // routeToCreative.
        PreviewHelperComponent.routeToCreative(this.helperComponent, this.text);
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
    // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when Runnable hooks are enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PreviewHelperTextRunnable.class, this);
                return;
            }
            // The direct call skips __run_stub, so no patch under id "1" is consulted when the
            // flag bit is clear.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any throwable, checked or not, propagates from run unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Since T is erased, the cast never fails and the original throwable is thrown.
        throw (T) thrown;
    }
}
