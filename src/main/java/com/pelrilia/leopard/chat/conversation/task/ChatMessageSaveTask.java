/*
 * Runnable that carries a conversation id, a repository and a message and, when run, passes all
 * three to the static ChatDataRepositoryImpl.dispatchSilenceVisit. run() first lets a patch claim
 * the call under id "3". It then either hands this task to the DexAOPEntry Runnable proxy, when
 * bit 2 of DexAOPCenter.sFlag is set, or calls the private body, which a patch may still claim
 * under id "2". __run_stub reaches the same body after its own id "1" check. The three fields are
 * assigned only in the constructor and are read when the body runs, not when the task is built.
 */
package com.pelrilia.leopard.chat.conversation.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.message.Message;
import com.pelrilia.leopard.chat.conversation.rpc.ChatDataRepositoryImpl;

public final class ChatMessageSaveTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Passed unchanged as the first argument. The field is public and non-final, so a write before
     * run() changes what is dispatched.
     */
    public String conversationId;
    
    public ChatDataRepositoryImpl repository;
    
    public Message message;

    public ChatMessageSaveTask(String conversationId, ChatDataRepositoryImpl repository, Message message) {
        // A hot patch may take over the constructor body
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The constructor arguments go to the patch in declaration order. If it returns a
            // ConstructorCode, the assignments below are skipped and all three fields stay null
            // unless afterSuper sets them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{conversationId, repository, message});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.conversationId = conversationId;
        this.repository = repository;
        this.message = message;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ChatDataRepositoryImpl.dispatchSilenceVisit(this.conversationId, this.repository, this.message);
    }

    @Override
    public final void __run_stub() {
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
                DexAOPEntry.java_lang_Runnable_run_proxy(ChatMessageSaveTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
