/*
 * Runs ChatHistoryComponent.queryOnWindowFocus for the component given at construction when the
 * task executes. run checks PatchProxy first. It then uses bit 0x2 of DexAOPCenter.sFlag to choose
 * between DexAOPEntry and a direct call to __run_stub_private. __run_stub is the stub-interface
 * entry and also ends in __run_stub_private, which holds the only call into the component.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

public final class ChatHistoryRunnable2 implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Stays null if PatchProxy took over construction.
     */
    public ChatHistoryComponent chatHistory;

    public ChatHistoryRunnable2(final ChatHistoryComponent chatHistory) {
        ChangeQuickRedirect changeQuickRedirect = ChatHistoryRunnable2.quickRedirect;
        if (changeQuickRedirect != null) {
            final ConstructorCode poseProxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { chatHistory });
            if (poseProxy != null) {
                poseProxy.afterSuper((Object)this);
                return;
            }
        }
        this.chatHistory = chatHistory;
    }
    
    private final void __run_stub_private() {
        final ChangeQuickRedirect quickRedirect = ChatHistoryRunnable2.quickRedirect;
        if (quickRedirect != null) {
            final PatchProxyResult proxy = PatchProxy.proxy((Object)this, quickRedirect, "2", void.class);
            // A handled redirect skips queryOnWindowFocus for this run.
            if (proxy.isSupported) {
                return;
            }
        }
        ChatHistoryComponent.queryOnWindowFocus(this.chatHistory);
    }
    
    @Override
    public final void __run_stub() {
        final ChangeQuickRedirect quickRedirect = ChatHistoryRunnable2.quickRedirect;
        if (quickRedirect != null) {
            final PatchProxyResult proxy = PatchProxy.proxy((Object)this, quickRedirect, "1", void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        this.__run_stub_private();
    }
    
    @Override
    public final void run() {
        try {
            final ChangeQuickRedirect quickRedirect = ChatHistoryRunnable2.quickRedirect;
            if (quickRedirect != null) {
                final PatchProxyResult proxy = PatchProxy.proxy((Object)this, quickRedirect, "3", void.class);
                if (proxy.isSupported) {
                    return;
                }
            }
            // With bit 0x2 set, for example sFlag 0x3, the run goes through DexAOPEntry. With
            // sFlag 0x1 the mask gives 0, and the body runs directly below.
            if ((DexAOPCenter.sFlag & 0x2) != 0x0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ChatHistoryRunnable2.class, (Object)this);
                return;
            }
            this.__run_stub_private();
        }
        catch (Throwable t) {
            // rethrow$ lets checked throwables escape run unchanged, even though Runnable.run
            // declares none.
            throw rethrow$(t);
        }
    }

    /**
     * The erased cast to T lets a checked Throwable be thrown without a throws clause the compiler
     * enforces; nothing is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
