/*
 * Runnable holding one AigcPromptRecommendComponent that, when run, passes it to the static
 * dispatchVisibilityTask on that class. run checks the patch proxy first, then either hands this
 * task to DexAOPEntry's Runnable proxy or calls __run_stub_private. __run_stub is a second way
 * into the same body. Each layer returns early when the patch proxy reports its call supported.
 */
package com.pelrilia.leopard.aigc;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.aigc.component.AigcPromptRecommendComponent;

public final class PromptComponentTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AigcPromptRecommendComponent component;

    public PromptComponentTask(AigcPromptRecommendComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the proxy yields constructor code, afterSuper runs and component is left null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Reached only when neither this method nor the method that called it was taken over by a
        // patch.
        AigcPromptRecommendComponent.dispatchVisibilityTask(this.component);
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
            // Route through the AOP proxy when Runnable hooking is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PromptComponentTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked generic cast lets checked exceptions escape run without a throws clause or
        // wrapping.
        throw (T) thrown;
    }
}
