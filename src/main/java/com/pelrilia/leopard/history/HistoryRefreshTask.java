/*
 * A Runnable that calls HistoryDataManager.showRecyclerView on the RecyclerView it was built with.
 * The constructor stores the view unless a patched constructor takes over, which leaves the field
 * null. run() checks the static redirectPatch and then, based on bit 2 of DexAOPCenter.sFlag,
 * either delegates to DexAOPEntry or calls __run_stub_private() directly. __run_stub() is a second
 * entry to that body. Every patch check returns early when PatchProxy reports the call as
 * supported.
 */
package com.pelrilia.leopard.history;

import android.support.v7.widget.RecyclerView;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.service.modelmanager.HistoryDataManager;

public final class HistoryRefreshTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectPatch;
    public RecyclerView recyclerView;

    public HistoryRefreshTask(RecyclerView recyclerView) {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{recyclerView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.recyclerView = recyclerView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The view is read from the public field at run time, so a later reassignment changes
        // which view is passed.
        HistoryDataManager.showRecyclerView(this.recyclerView);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // This entry has its own patch check before the shared body, which checks again.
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
                DexAOPEntry.java_lang_Runnable_run_proxy(HistoryRefreshTask.class, this);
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
