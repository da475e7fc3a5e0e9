/*
 * Pairs a QueryHistoryChatQueryCallback with a ChatRecordQueryResultPB and, when run, hands both
 * to QueryDBHelper.dispatchQueryResult. Because it is a Runnable, the dispatch happens wherever
 * and whenever the caller executes it; construction only stores the two references. run() tries
 * the static redirect, then bit 2 of DexAOPCenter.sFlag, and only then __run_stub_private.
 */
package com.pelrilia.leopard.chat.history.task;

import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.history.db.QueryDBHelper;
import com.pelrilia.leopard.chat.history.db.QueryHistoryChatQueryCallback;

public final class QueryResultTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public QueryHistoryChatQueryCallback callback;
    public ChatRecordQueryResultPB result;

    /**
     * The callback comes first both here and in the dispatchQueryResult call, so the two stay in
     * step.
     */
    public QueryResultTask(QueryHistoryChatQueryCallback callback, ChatRecordQueryResultPB result) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback, result});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
        this.result = result;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        // The private body has its own redirect key, so it can be replaced even when run() and
        // __run_stub are not.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        QueryDBHelper.dispatchQueryResult(this.callback, this.result);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(QueryResultTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ throws the caught object itself, so a failure inside the dispatch reaches
            // the executor with its original type.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
