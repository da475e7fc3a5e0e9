/*
 * Wraps one conversation sync as a Runnable. Running it calls the static
 * GRPCConversationRepository.syncConversation with the repository, conversation id and
 * MiddleSection captured when the task was built. Each method first gives the hot-patch hook a
 * chance to replace it. run() may instead pass itself to DexAOPEntry when the AOP flag bit is set.
 * Otherwise run() and __run_stub() both end in the same private body.
 */
package com.pelrilia.leopard.conversation.actions;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.repository.GRPCConversationRepository;
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection;

/**
 *
 * 对话同步任务
 *
 */
public final class ConversationSyncTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook: when set, a loaded patch may replace the method bodies.
    public static ChangeQuickRedirect changeQuickRedirect;

    public GRPCConversationRepository repository;

    public String conversationId;

    /**
     * Handed to syncConversation unchanged as its third argument. This class never reads or
     * modifies it.
     */
    public MiddleSection middleSection;

    /**
     * If PatchProxy yields a ConstructorCode, afterSuper completes the object and the method
     * returns early. In that case none of the three fields is assigned here.
     */
    public ConversationSyncTask(GRPCConversationRepository repository, String conversationId, MiddleSection middleSection) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{repository, conversationId, middleSection});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.repository = repository;
        this.conversationId = conversationId;
        this.middleSection = middleSection;
    }

    /**
     * Common body of run() and __run_stub(). It forwards all three stored fields to the static
     * sync call as they are, including nulls.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        GRPCConversationRepository.syncConversation(repository, conversationId, middleSection);
    }

    /**
     * Required by the stub interface. It runs the sync body directly, without the AOP check that
     * run() makes.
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
        // Whatever escapes, including checked exceptions from a patch or the AOP proxy, is
        // rethrown as-is by rethrow$ rather than wrapped.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Let the AOP center intercept the run when its Runnable hook is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ConversationSyncTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throwing through the generic type lets a checked Throwable leave a method that declares
     * none. The RuntimeException return type exists only so callers can write "throw", because the
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
