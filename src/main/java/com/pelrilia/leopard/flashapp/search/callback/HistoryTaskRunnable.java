/*
 * Runnable that calls SearchHistoryComponent.requestLoadHistory with the component captured at
 * construction, for code that needs a task object to post or schedule. run checks the patch hook,
 * then either hands itself to the DexAOPEntry proxy or calls the private body directly, depending
 * on a bit of DexAOPCenter.sFlag. The private body checks the hook once more before delegating,
 * and any Throwable leaves run unchanged.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.component.SearchHistoryComponent;

public final class HistoryTaskRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook: when set, a loaded patch may take over the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Component handed to requestLoadHistory; it stays null when a patched constructor skips the
     * assignment.
     */
    public SearchHistoryComponent component;

    public HistoryTaskRunnable(SearchHistoryComponent searchHistoryComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{searchHistoryComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = searchHistoryComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The whole task is this static call; the runnable only carries the component to it.
        SearchHistoryComponent.requestLoadHistory(this.component);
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
            // Route through the AOP layer only when runnable interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HistoryTaskRunnable.class, this);
                return;
            }
            // This direct path skips __run_stub, so a patch registered only under that method's id
            // is not consulted here.
            __run_stub_private();
        } catch (Throwable throwable) {
            // Rethrows the caught Throwable unchanged, so a failure inside requestLoadHistory
            // reaches whatever runs this task as the original exception.
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, which lets any Throwable, including checked
     * ones, propagate from run without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
