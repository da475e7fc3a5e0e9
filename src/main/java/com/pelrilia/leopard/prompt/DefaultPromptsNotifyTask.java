/*
 * Captures a Kotlin callback so that running it calls notifyEmpty on
 * AigcPromptRecommendRpc$fetchDefaultPrompts$1 with that callback alone. Each of the three methods
 * reads the shared static changeQuickRedirect and returns early when PatchProxy reports the call
 * as supported under its own key. run sends control to DexAOPEntry's Runnable proxy when
 * DexAOPCenter.sFlag has bit value 2 set, and otherwise calls the private body. __run_stub calls
 * the body directly.
 */
package com.pelrilia.leopard.prompt;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.aigc.rpc.AigcPromptRecommendRpc$fetchDefaultPrompts$1;

import kotlin.jvm.functions.Function1;

/**
 * Runnable that passes the captured callback to notifyEmpty of fetchDefaultPrompts.
 */
public final class DefaultPromptsNotifyTask extends Object implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable  {

    /**
     * Static and shared by all instances; methods copy it into a local before testing.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw Function1 with no null check; it stays null if the patched constructor path returns
     * before assigning it.
     */
    public Function1 $callback;

    public DefaultPromptsNotifyTask(Function1 $callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{$callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.$callback = $callback;
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }

            // With bit value 2 set, DexAOPEntry receives this class and instance instead of the
            // body running here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DefaultPromptsNotifyTask.class, this);
            } else {
                this.__run_stub_private();
            }
        } catch (Throwable throwable) {
            // Any Throwable is rethrown unchanged, checked exceptions included.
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

        // Only the callback is passed; there is no result field in this task.
        AigcPromptRecommendRpc$fetchDefaultPrompts$1.notifyEmpty(this.$callback);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
