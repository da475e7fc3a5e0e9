/*
 * Carries a ChatRecordQueryResultPB record and a MergeQueryResult into a Runnable that hands both
 * to QueryDBHelper's merge call. Construction only stores the two references. The merge happens
 * when run() reaches __run_stub_private, after the static redirect and the DexAOP flag bit have
 * both declined to take over. __run_stub reaches the same body without the flag check.
 */
package com.pelrilia.leopard.chat.history.task;

import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.history.db.MergeQueryResult;
import com.pelrilia.leopard.chat.history.db.QueryDBHelper;

public final class MergeChatQueryTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Stored by reference, so any changes made to the record or result between construction and
     * run are what the merge sees.
     */
    public ChatRecordQueryResultPB record;
    public MergeQueryResult result;

    public MergeChatQueryTask(ChatRecordQueryResultPB record, MergeQueryResult result) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // Both objects go into the array unchanged; a non-null ConstructorCode means neither
            // field is assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{record, result});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.record = record;
        this.result = result;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        QueryDBHelper.mergeChatQueryStatic(this.record, this.result);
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
            // sFlag 2 or 6 sets bit 2 and routes to DexAOPEntry; sFlag 0 or 4 falls through to the
            // merge.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MergeChatQueryTask.class, this);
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
