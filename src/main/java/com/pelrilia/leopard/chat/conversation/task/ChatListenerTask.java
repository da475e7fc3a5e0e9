package com.pelrilia.leopard.chat.conversation.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.rpc.ChatDataRepositoryImpl;

/**
 * Stateless Runnable that calls ChatDataRepositoryImpl.switchInputOnSend. Each method
 * first offers its call to a hot patch under its own id, "0" to "3".
 */
public final class ChatListenerTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public ChatListenerTask() {
        // A hot patch may take over the constructor body
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ChatDataRepositoryImpl.switchInputOnSend();
    }

    @Override
    public final void __run_stub() {
        // Unlike run(), this entry never checks the AOP flag, so it goes straight to the body
        // unless patched.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when run() interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ChatListenerTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any throwable, checked or not, leaves here unwrapped. rethrow$ never returns; its
            // return type only lets this be written as a throw.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
