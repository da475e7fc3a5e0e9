/*
 * A Runnable that hands its Function1 to HistoryDataManager.dispatchLastQueryDelayed when it runs.
 * The static redirectPatch is consulted in the constructor and in each run path. If PatchProxy
 * marks a call as supported, that method returns at once. Otherwise run() either passes the task
 * to DexAOPEntry, when bit 2 of DexAOPCenter.sFlag is set, or calls __run_stub_private() itself,
 * which is also the body behind __run_stub().
 */
package com.pelrilia.leopard.history;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.service.modelmanager.HistoryDataManager;

import kotlin.jvm.functions.Function1;

public final class HistoryFunctionTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectPatch;
    public Function1 callback;

    public HistoryFunctionTask(Function1 function1) {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{function1});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Not assigned when a patched constructor returns early, so dispatchLastQueryDelayed would
        // then get null.
        this.callback = function1;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HistoryDataManager.dispatchLastQueryDelayed(this.callback);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // This entry and run() share the private body, but each has its own patch check first.
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectPatch;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when Runnable hooking is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HistoryFunctionTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
