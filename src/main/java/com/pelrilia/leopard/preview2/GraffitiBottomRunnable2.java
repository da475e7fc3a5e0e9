/*
 * Runs GraffitiBottomComponent.onContainerReady with the component and container captured at
 * construction, so that the call can be handed around as a Runnable. Each entry point first asks
 * the static hot-patch redirect whether a patch serves the call. It uses key "0" for the
 * constructor, "3" for run, "1" for __run_stub and "2" for the private body, and a supported
 * result ends that call early. run goes through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is
 * set, and otherwise calls the private body directly.
 */
package com.pelrilia.leopard.preview2;

import android.view.ViewGroup;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.ui.component.GraffitiBottomComponent;

public final class GraffitiBottomRunnable2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public GraffitiBottomComponent component;
    public ViewGroup container;

    public GraffitiBottomRunnable2(GraffitiBottomComponent component, ViewGroup container) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, container});
            if (code != null) {
                // A patched constructor returns here, so this code never assigns component and
                // container.
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.container = container;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The handler is static, so the component is passed explicitly beside the container.
        GraffitiBottomComponent.onContainerReady(component, container);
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
            // Route through the AOP entry when run interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // With sFlag 3, 3 & 2 is 2 and this branch is taken; with sFlag 1 the result is 0
                // and the body below runs directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(GraffitiBottomRunnable2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Throwables from the patch check, the AOP proxy or the body leave unchanged, checked
            // ones included.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and cannot fail, so the original throwable is thrown; the
        // return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
