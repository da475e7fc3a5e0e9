/*
 * Defers QueryDBHelper.dispatchMergeResult, given a MergeQueryResult and a list of items, to
 * whoever executes this Runnable. Both references are kept as public fields. run() checks the
 * redirect, then bit 2 of DexAOPCenter.sFlag, before __run_stub_private makes the dispatch.
 * __run_stub enters the same body through the stub interface.
 */
package com.pelrilia.leopard.chat.history.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.history.db.MergeQueryResult;
import com.pelrilia.leopard.chat.history.db.QueryDBHelper;

import java.util.ArrayList;

public final class MergeResultTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * A raw ArrayList: no element type is checked here, so it holds whatever the creator put in,
     * passed through untouched.
     */
    public ArrayList items;
    public MergeQueryResult result;

    /**
     * Takes the result first and the items second, and dispatchMergeResult receives them in that
     * same order.
     */
    public MergeResultTask(MergeQueryResult result, ArrayList items) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{result, items});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.result = result;
        this.items = items;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        QueryDBHelper.dispatchMergeResult(this.result, this.items);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MergeResultTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any throwable from the dispatch, checked or not, propagates out of run() as itself.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
