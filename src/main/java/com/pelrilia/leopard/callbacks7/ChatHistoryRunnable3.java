/*
 * Runnable that calls ChatHistoryComponent.onUserInfoRefreshed for the component it captured.
 * run() lets the static patch redirect claim the call. It then sends itself to DexAOPEntry's
 * Runnable proxy when DexAOPCenter.sFlag has the 2 bit set, or else runs the private body.
 * __run_stub is a separate entry into that same body, and the body checks the redirect once more
 * before the real call.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

public final class ChatHistoryRunnable3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Patch redirect; each method defers to it when it supports the call.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Component refreshed by the private body; it is read again on each run.
     */
    public ChatHistoryComponent /* com.pelrilia.leopard.chat.element.ChatHistoryComponent */ chatHistory;

    public ChatHistoryRunnable3(ChatHistoryComponent /* com.pelrilia.leopard.chat.element.ChatHistoryComponent */ chatHistory) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatHistory});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.chatHistory = chatHistory;
    }

    /**
     * Shared end point of run() and __run_stub; its work is one static call, and it keeps no state
     * of its own.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ChatHistoryComponent.onUserInfoRefreshed(this.chatHistory);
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
        // The catch covers every step, but rethrow$ re-raises the same Throwable object, so
        // callers see the original exception type rather than a wrapper.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when run() interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // sFlag is a static field read on every run, so changing its 2 bit affects the
                // next execution of an instance that already exists.
                DexAOPEntry.java_lang_Runnable_run_proxy(ChatHistoryRunnable3.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Unchecked rethrow: the cast to the erased T lets a checked Throwable escape without a throws
     * clause, and the declared return value is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
