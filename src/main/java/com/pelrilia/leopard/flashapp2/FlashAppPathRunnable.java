/*
 * Runnable that passes a captured Function0 to FlashAppPathHandler.runTask. run tests bit 2 of
 * DexAOPCenter.sFlag: when it is set the task goes to DexAOPEntry, otherwise run calls the private
 * body directly; __run_stub reaches that same body. The constructor and every run path first
 * consult PatchProxy when changeQuickRedirect is set.
 */
package com.pelrilia.leopard.flashapp2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.FlashAppPathHandler;

import kotlin.jvm.functions.Function0;

public final class FlashAppPathRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handed to runTask as is; this class never invokes it.
     */
    public Function0 pathSupplier;

    public FlashAppPathRunnable(Function0 pathSupplier) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode ends construction after afterSuper, leaving pathSupplier
            // null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{pathSupplier});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.pathSupplier = pathSupplier;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // runTask runs on whichever thread calls run, since no threading is added here.
        FlashAppPathHandler.runTask(pathSupplier);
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
            // Only bit 2 is tested; with it set, runTask is not called from this method directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FlashAppPathRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Throwables from runTask pass through unchanged, checked ones included.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so the original object is thrown.
        throw (T) thrown;
    }
}
