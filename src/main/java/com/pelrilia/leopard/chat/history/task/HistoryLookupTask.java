/*
 * Runnable that passes a chat id and a query string to QueryDBHelper.deleteByItemItemIdStatic.
 * run() first offers the call to the hot-patch redirect. It then either hands the task to the
 * DexAOP run proxy or calls the private body directly. __run_stub is a second route into the same
 * body, behind its own patch check. Each entry point returns early when the patch framework
 * reports the call as supported, so with a redirect installed the database call can be skipped
 * entirely.
 */
package com.pelrilia.leopard.chat.history.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.history.db.QueryDBHelper;

public final class HistoryLookupTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    /**
     * When a patch returns ConstructorCode, the new instance goes to that code and the two
     * assignments below are skipped, so chatId and query stay null unless the patch sets them.
     */
    public HistoryLookupTask(String chatId, String question) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatId, question});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.chatId = chatId;
        this.query = question;
    }

    /**
     * Innermost patch point, just before the database call; it uses id "2", while __run_stub uses
     * "1" and run uses "3", so each method can be replaced separately.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        QueryDBHelper.deleteByItemItemIdStatic(chatId, query);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when run interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HistoryLookupTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any Throwable raised in the try block leaves unchanged through rethrow$, without
            // being wrapped, even if it is a checked exception.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Hot-patch redirect, set by the patch framework.
    public static ChangeQuickRedirect changeQuickRedirect;

    public String chatId;

    public String query;
}
