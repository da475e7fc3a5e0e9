/*
 * Wraps one conversation load as a Runnable, so a thread or executor can run it later. Running it
 * calls the static GRPCConversationRepository.loadConversation with the repository and id stored
 * at construction. Each method first asks the hot-patch hook whether a patch takes over. run() can
 * also hand itself to DexAOPEntry instead. Otherwise run() and __run_stub() both reach the same
 * private body.
 */
package com.pelrilia.leopard.conversation.actions;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.repository.GRPCConversationRepository;

/**
 *
 * 对话加载任务
 *
 */
public final class ConversationLoadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook: when set, a loaded patch may replace the method bodies.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passed as the first argument to loadConversation. It is not assigned here when a constructor
     * patch takes over.
     */
    public GRPCConversationRepository repository;

    public String conversationId;

    /**
     * When PatchProxy returns a ConstructorCode, the patch finishes construction through
     * afterSuper and both field assignments below are skipped.
     */
    public ConversationLoadTask(GRPCConversationRepository repository, String conversationId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{repository, conversationId});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.repository = repository;
        this.conversationId = conversationId;
    }

    /**
     * Shared body for run() and __run_stub(). It passes the stored fields straight to the static
     * repository method, with no null check on either.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        GRPCConversationRepository.loadConversation(repository, conversationId);
    }

    /**
     * Entry point required by the stub interface. It reaches the same body as run() but skips the
     * AOP flag check.
     */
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
        // Any Throwable, checked or not, goes back out unchanged through rethrow$. This lets run()
        // pass on checked exceptions from patched or proxied code even though Runnable.run
        // declares none.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Let the AOP center intercept the run when its Runnable hook is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ConversationLoadTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to the unchecked type parameter makes the compiler accept throwing any Throwable.
     * The return type only lets callers write "throw rethrow$(...)", because the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
