/*
 * Runs a QueryDBHelper delete for one chat id as a Runnable. The body declares SQLException, and
 * __run_stub_private and __run_stub pass it upward. run(), which as a Runnable cannot declare it,
 * lets it escape through rethrow$ unwrapped. Before the body, run() checks the static redirect and
 * then bit 2 of DexAOPCenter.sFlag.
 */
package com.pelrilia.leopard.chat.history.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.history.db.QueryDBHelper;

import java.sql.SQLException;

public final class DeleteChatQueryTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public String chatId;

    public DeleteChatQueryTask(String chatId) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatId});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.chatId = chatId;
    }

    private final void __run_stub_private() throws SQLException {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        QueryDBHelper.deleteChatQueryStatic(this.chatId);
    }

    @Override
    public final void __run_stub() throws SQLException {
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
            // With bit 2 set, DexAOPEntry receives the class and instance, and the direct call
            // below is skipped.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DeleteChatQueryTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // This catch is how the checked SQLException from the delete leaves run(): rethrow$
            // throws it as-is, so callers of run() should not expect only RuntimeException.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
