/*
 * Captures a Kotlin callback and a List so that running it calls notifyNullableList on
 * AigcPromptRecommendRpc$fetchDefaultPromptsByConfigType$1 with both. Neither value is checked for
 * null here, so whatever list was given, null included, reaches that call unchanged. Each method
 * reads the shared static changeQuickRedirect and returns early when PatchProxy reports support
 * under its key. run either hands off to DexAOPEntry's Runnable proxy or calls the private body,
 * depending on DexAOPCenter.sFlag. __run_stub takes the direct path.
 */
package com.pelrilia.leopard.prompt;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.aigc.rpc.AigcPromptRecommendRpc$fetchDefaultPromptsByConfigType$1;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Runnable that passes the captured callback and list to notifyNullableList of fetchDefaultPromptsByConfigType.
 */
public final class ConfigTypePromptsFetchTask extends Object implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static and shared across instances; each method tests a single local copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function1 $callback;
    /**
     * Raw List, stored by reference; it remains null if the patched constructor path returns
     * before assigning it.
     */
    public List $result;

    public ConfigTypePromptsFetchTask(Function1 $callback, List $result) {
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

            // With bit value 2 of sFlag set, the proxy receives this class and instance and the
            // body is not called here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ConfigTypePromptsFetchTask.class, this);
            } else {
                this.__run_stub_private();
            }
        } catch (Throwable throwable) {
            // Rethrows any Throwable without wrapping, checked ones included.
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

        // Unlike ConfigTypePromptsTask, this calls notifyNullableList rather than notifyList.
        AigcPromptRecommendRpc$fetchDefaultPromptsByConfigType$1.notifyNullableList(this.$callback, this.$result);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
