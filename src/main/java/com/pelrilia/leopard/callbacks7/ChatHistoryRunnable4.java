/*
 * A Runnable whose body calls ChatHistoryComponent.runSafeNotify with the component and completion
 * function captured at construction. run checks the static changeQuickRedirect first. It then
 * hands itself to DexAOPEntry's runnable proxy when DexAOPCenter.sFlag & 2 is nonzero; otherwise
 * it calls __run_stub_private directly. __run_stub, required by the stub interface, reaches the
 * same private body after its own redirect check.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

import kotlin.jvm.functions.Function0;

public final class ChatHistoryRunnable4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatHistoryComponent chatHistoryComponent;
    /**
     * Completion function handed to runSafeNotify; this class never invokes it itself.
     */
    public Function0 onComplete;

    public ChatHistoryRunnable4(ChatHistoryComponent chatHistoryComponent, Function0 onComplete) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatHistoryComponent, onComplete});
            // A non-null ConstructorCode means afterSuper(this) runs and both fields stay null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.chatHistoryComponent = chatHistoryComponent;
        this.onComplete = onComplete;
    }

    /**
     * Shared body for run and __run_stub, each with its own redirect key.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ChatHistoryComponent.runSafeNotify(this.chatHistoryComponent, this.onComplete);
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
            // Route through the AOP proxy when run interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Returning here keeps run from also calling __run_stub_private itself. For
                // example, sFlag 6 gives 6 & 2 = 2 and takes this path, while sFlag 4 gives 0 and
                // runs the body directly below.
                DexAOPEntry.java_lang_Runnable_run_proxy(ChatHistoryRunnable4.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The original throwable is propagated unchanged, including checked ones.
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows without wrapping; T is inferred as unchecked at the call site, and the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
