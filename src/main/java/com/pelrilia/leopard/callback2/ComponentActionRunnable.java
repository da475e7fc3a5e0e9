/*
 * Runs one deferred action on an InputPanelComponent, where run() ends in
 * InputPanelComponent.onVideoViewClick for the panel held since construction. Each entry point
 * first lets the hot-patch redirect take the call, and run() then chooses between the DexAOP proxy
 * and the direct private body by a flag bit.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class ComponentActionRunnable implements Runnable_run__stub, Runnable {
    // Set by the hot-patch runtime; when present, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Panel handed to onVideoViewClick; it is assigned only on the unpatched constructor path.
     */
    public InputPanelComponent panel;

    /**
     * When a patch returns constructor code, afterSuper runs on this instance and the early return
     * skips the panel assignment below.
     */
    public ComponentActionRunnable(InputPanelComponent panel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{panel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
    }

    /**
     * Shared body reached from __run_stub and from run's direct branch; a supported patch result
     * skips the panel call.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "2", void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        InputPanelComponent.onVideoViewClick(this.panel);
    }

    /**
     * Entry exposed through Runnable_run__stub; it makes its own patch check before delegating to
     * the private body.
     */
    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "3", void.class);
                if (proxy.isSupported) {
                    return;
                }
            }
            // With sFlag = 3, 3 & 2 = 2 and this instance goes to the AOP proxy; with sFlag = 1
            // the result is 0 and the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ComponentActionRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it, as the AOP proxy may throw checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original throwable propagates unwrapped; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
