/*
 * Runnable that, when run, passes the component and the three lists from its constructor to the
 * static dispatchUploadedImages on AigcPromptRecommendComponent. run checks the patch proxy first.
 * It then sends itself through DexAOPEntry's Runnable proxy when DexAOPCenter.sFlag has the 2 bit
 * set, and otherwise calls __run_stub_private. __run_stub reaches the same body, and every
 * Throwable from run is thrown on as is.
 */
package com.pelrilia.leopard.aigc;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.aigc.component.AigcPromptRecommendComponent;

import java.util.List;

public final class PromptBatchTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AigcPromptRecommendComponent component;
    /**
     * The lists are raw and stored by reference, so any changes the caller makes to them before
     * the task runs are seen when it runs.
     */
    public List firstList;
    public List secondList;
    public List thirdList;

    public PromptBatchTask(AigcPromptRecommendComponent component, List firstList, List secondList, List thirdList) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the proxy returns constructor code, afterSuper runs and all four fields stay
            // null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, firstList, secondList, thirdList});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        AigcPromptRecommendComponent.dispatchUploadedImages(this.component, this.firstList, this.secondList, this.thirdList);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(PromptBatchTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is unchecked, so a checked exception passes through run unwrapped. The return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
