/*
 * Turns a QueryDBHelper retry call for a single message id into a Runnable. run() gives the static
 * redirect the first chance to replace it. It then forwards to DexAOPEntry when bit 2 of
 * DexAOPCenter.sFlag is set, and otherwise calls __run_stub_private. __run_stub enters that body
 * without the flag check.
 */
package com.pelrilia.leopard.chat.history.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.history.db.QueryDBHelper;

public final class RetryMessageTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Left unassigned, and so null, when a ConstructorCode takes over construction, unless
     * afterSuper sets it.
     */
    public String messageId;

    public RetryMessageTask(String messageId) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{messageId});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.messageId = messageId;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The id is passed as stored, with no null or empty check in this class.
        QueryDBHelper.retryMessageStatic(this.messageId);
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
            // Example: sFlag 7 has bit 2 set (7 & 2 = 2) and proxies; sFlag 5 gives 5 & 2 = 0 and
            // runs the body.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RetryMessageTask.class, this);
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
