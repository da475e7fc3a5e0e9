/*
 * Task that, when run, calls ChatHistoryComponent.access$queryHistoryChatSessionDefault on its
 * captured component. run makes the hot-patch check, then picks the DexAOPEntry proxy or a direct
 * call of __run_stub_private from bit 2 of DexAOPCenter.sFlag. __run_stub is the stub-interface
 * entry into the same private body. Every layer consults changeQuickRedirect on its own, so a
 * supporting patch stops the chain at that point.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

public final class ChatHistoryRunnable implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    // Set by the hot-patch framework; when present, calls may be served by a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Component whose default history query runs. It stays null when a patch handles construction.
     */
    public ChatHistoryComponent component;

    public ChatHistoryRunnable(ChatHistoryComponent chatHistoryComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode finishes construction through afterSuper and skips the
            // field assignment.
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{chatHistoryComponent});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.component = chatHistoryComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            ChatHistoryComponent.access$queryHistoryChatSessionDefault(this.component);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect == null || !PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                // Route through the AOP proxy when Runnable interception is enabled.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(ChatHistoryRunnable.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable throwable) {
            // Any Throwable leaves this method unchanged.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Erasure makes the cast to T unchecked, letting checked exceptions escape undeclared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
