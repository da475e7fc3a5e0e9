/*
 * Runnable with no state that calls SessionDBHelper.runEmptyDB. run() checks the hot-patch
 * redirect first. It then passes the task to the DexAOP run proxy when bit 2 of DexAOPCenter.sFlag
 * is set, or runs the private body itself. __run_stub reaches the same body through its own patch
 * check. A supported patch result at any step skips the database call.
 */
package com.pelrilia.leopard.chat.history.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.history.db.SessionDBHelper;

public final class SessionFlushTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public SessionFlushTask() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // This constructor takes no arguments, so only the id is passed to the patch proxy; a
            // returned ConstructorCode receives the instance.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Patch id "2" sits directly before runEmptyDB, so a patch here can replace the database call
     * while leaving run's routing intact.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        SessionDBHelper.runEmptyDB();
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
                DexAOPEntry.java_lang_Runnable_run_proxy(SessionFlushTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // The caught Throwable is rethrown unchanged through rethrow$, so the caller sees the
            // original exception.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Hot-patch redirect, set by the patch framework.
    public static ChangeQuickRedirect changeQuickRedirect;
}
