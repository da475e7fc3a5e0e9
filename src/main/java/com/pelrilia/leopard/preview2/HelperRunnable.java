/*
 * Runnable that passes four values captured at construction to the static
 * PreviewHelperComponent.showSaveResultToast: two flags, a context and a component. run first
 * checks the hot-patch proxy (id "3"). It then either hands itself to the AOP runnable entry, when
 * bit 2 of DexAOPCenter.sFlag is set, or calls the private body directly. __run_stub ("1") and
 * __run_stub_private ("2") each check the proxy too, and the constructor uses "0". Because the
 * values are captured when the runnable is built, later changes to the caller's variables do not
 * reach the call.
 */
package com.pelrilia.leopard.preview2;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.ui.component.PreviewHelperComponent;

public final class HelperRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Set by the hot-patch framework; when present, a patch may take over a method.
    public static ChangeQuickRedirect quickRedirect;
    public boolean visible;
    public Context context;
    public boolean cancelable;
    /**
     * Passed last, after the two flags and the context; none of the four fields is assigned when a
     * patch takes over the constructor.
     */
    public PreviewHelperComponent helperComponent;

    public HelperRunnable(boolean visible, Context context, boolean cancelable, PreviewHelperComponent component) {
        if (quickRedirect != null) {
            // The proxy takes an Object array, so both booleans are boxed; the order matches the
            // constructor's parameters.
            ConstructorCode proxy = PatchProxy.proxy(quickRedirect, "0", new Object[]{Boolean.valueOf(visible), context, Boolean.valueOf(cancelable), component});
            if (proxy != null) {
                // With a patch result, afterSuper handles this instance and the assignments below
                // are skipped.
                proxy.afterSuper(this);
                return;
            }
        }
        this.visible = visible;
        this.context = context;
        this.cancelable = cancelable;
        this.helperComponent = component;
    }

    private final void __run_stub_private() {
        // A handled result returns before showSaveResultToast, so the body never runs alongside a
        // patch.
        if (quickRedirect != null && PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
            return;
        }
        // Argument order follows the handler: visible, context, cancelable, then the component.
        PreviewHelperComponent.showSaveResultToast(this.visible, this.context, this.cancelable, this.helperComponent);
    }

    @Override
    public final void __run_stub() {
        if (quickRedirect != null && PatchProxy.proxy(this, quickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            if (quickRedirect != null && PatchProxy.proxy(this, quickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP entry when the runnable hook is switched on.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HelperRunnable.class, this);
                return;
            }
            // With bit 2 clear, for example sFlag 1 (1 & 2 = 0), the body runs here directly.
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the same object; the method never returns.
        throw (T) thrown;
    }
}
