/*
 * Captures a Kotlin callback and a Map so that running it calls notifyMap on
 * AigcPromptRecommendRpc$fetchAllDefaultPrompts$1 with both, in that order. The map reference is
 * stored as given, so changes made to that map before run are what notifyMap receives. Each method
 * consults the shared static changeQuickRedirect and returns early when PatchProxy reports support
 * under its key. run picks the DexAOPEntry Runnable proxy or the private body by testing
 * DexAOPCenter.sFlag. __run_stub always calls the body.
 */
package com.pelrilia.leopard.prompt;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.aigc.rpc.AigcPromptRecommendRpc$fetchAllDefaultPrompts$1;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Runnable that passes the captured callback and map to notifyMap of fetchAllDefaultPrompts.
 */
public final class AllDefaultPromptsTask extends Object implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static and shared by every instance; read once into a local per method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function1 $callback;
    /**
     * Raw Map, stored as the same reference with no null check; both fields stay null after the
     * patched constructor return.
     */
    public Map $result;

    public AllDefaultPromptsTask(Function1 $callback, Map $result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{$callback, $result});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.$callback = $callback;
        this.$result = $result;
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }

            // Bit value 2 of sFlag sends the class and this to DexAOPEntry instead.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AllDefaultPromptsTask.class, this);
            } else {
                this.__run_stub_private();
            }
        } catch (Throwable throwable) {
            // The Throwable is rethrown unchanged, so checked exceptions are not wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }

        this.__run_stub_private();
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }

        // The callback is passed first and the map second.
        AigcPromptRecommendRpc$fetchAllDefaultPrompts$1.notifyMap(this.$callback, this.$result);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
