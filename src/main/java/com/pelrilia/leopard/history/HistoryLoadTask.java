/*
 * A Runnable that, when run, passes its RecyclerView and Function1 to
 * HistoryDataManager.appendHistoryBySectionV1, in that order. The constructor takes the two values
 * in the same order, unless PatchProxy handles the constructor, in which case both fields stay
 * null. run() checks the static redirectPatch. It then either hands the task to DexAOPEntry, when
 * bit 2 of DexAOPCenter.sFlag is set, or calls __run_stub_private() directly. __run_stub() reaches
 * that body too, after its own patch check.
 */
package com.pelrilia.leopard.history;

import android.support.v7.widget.RecyclerView;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.service.modelmanager.HistoryDataManager;

import kotlin.jvm.functions.Function1;

public final class HistoryLoadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectPatch;
    public Function1 callback;
    public RecyclerView recyclerView;

    public HistoryLoadTask(RecyclerView recyclerView, Function1 function1) {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{recyclerView, function1});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.recyclerView = recyclerView;
        // Both fields are public and non-final, so values reassigned before run() are the ones
        // passed along.
        this.callback = function1;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The fields are read when the task runs, not when it is built.
        HistoryDataManager.appendHistoryBySectionV1(this.recyclerView, this.callback);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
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
                DexAOPEntry.java_lang_Runnable_run_proxy(HistoryLoadTask.class, this);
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
