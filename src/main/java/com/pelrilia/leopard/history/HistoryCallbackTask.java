/*
 * A Runnable that passes its Function1 to HistoryDataManager.dispatchLastQuery when it runs. The
 * constructor stores the callback unless a patched constructor takes over. run() then checks the
 * static redirectPatch and either delegates to DexAOPEntry, when bit 2 of DexAOPCenter.sFlag is
 * set, or calls __run_stub_private() directly. __run_stub() is another route into that same
 * private body, and each step can be cut short by PatchProxy.
 */
package com.pelrilia.leopard.history;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.service.modelmanager.HistoryDataManager;

import kotlin.jvm.functions.Function1;

public final class HistoryCallbackTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectPatch;
    public Function1 callback;

    public HistoryCallbackTask(Function1 function1) {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{function1});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Left null when the patched constructor path returns before this assignment.
        this.callback = function1;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HistoryDataManager.dispatchLastQuery(this.callback);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Reaching the body through here passes two patch checks, this one and the one inside
        // __run_stub_private.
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
                DexAOPEntry.java_lang_Runnable_run_proxy(HistoryCallbackTask.class, this);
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
