/*
 * Holds the parameters of a chat-history query (a session id, a time value, a count and a
 * QueryHistoryChatQueryCallback) and runs QueryDBHelper's asynchronous history query with them.
 * The constructor stores all four. run() lets the static redirect take over, or DexAOPEntry when
 * bit 2 of DexAOPCenter.sFlag is set; otherwise __run_stub_private forwards the fields. Any result
 * goes to the callback rather than back through run(), which returns void.
 */
package com.pelrilia.leopard.chat.history.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.history.db.QueryDBHelper;
import com.pelrilia.leopard.chat.history.db.QueryHistoryChatQueryCallback;

public final class QueryHistoryTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public QueryHistoryChatQueryCallback callback;
    public int count;
    public String sessionId;
    public long time;

    public QueryHistoryTask(String sessionId, long time, int count, QueryHistoryChatQueryCallback callback) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // time and count are boxed with Long.valueOf and Integer.valueOf because the redirect
            // takes an Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{sessionId, Long.valueOf(time), Integer.valueOf(count), callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.sessionId = sessionId;
        this.time = time;
        this.count = count;
        this.callback = callback;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // All four fields are read when the task executes, so reassigning a public field before
        // then changes the query that is issued.
        QueryDBHelper.queryHistoryChatQueryAsyncStatic(this.sessionId, this.time, this.count, this.callback);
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
            // A redirect that reports isSupported ends run() here, so this task never passes the
            // callback on.
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(QueryHistoryTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
