/*
 * Runs GraffitiBottomComponent.dismissGuideIfActive for the stored component when executed as a
 * Runnable. run checks a patch under id "3", then either routes itself through DexAOPEntry when
 * bit 2 of DexAOPCenter.sFlag is set or calls __run_stub_private directly. The private method
 * checks id "2" before the dismiss call. __run_stub, from the stub interface, adds an id "1" check
 * before the same private method.
 */
package com.pelrilia.leopard.preview2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.ui.component.GraffitiBottomComponent;

public final class GraffitiBottomUpdateRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Set by the hot-patch framework to redirect calls to patched code
    public static ChangeQuickRedirect changeQuickRedirect;
    public GraffitiBottomComponent bottomComponent;

    /**
     * If a patch handles construction, afterSuper is applied and the assignment below is skipped,
     * leaving bottomComponent to the patch.
     */
    public GraffitiBottomUpdateRunnable(GraffitiBottomComponent bottomComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bottomComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.bottomComponent = bottomComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // A null bottomComponent is handed on unchanged; the component method decides what happens
        // then.
        GraffitiBottomComponent.dismissGuideIfActive(this.bottomComponent);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(GraffitiBottomUpdateRunnable.class, this);
                return;
            }
            // Calling the private method directly bypasses __run_stub and its id "1" patch check.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any throwable, checked or not, propagates from run unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast to T never fails, so the original throwable is what callers see.
        throw (T) thrown;
    }
}
