/*
 * Runnable that asks ChatStreamWebViewPreloadCoordinator.preloadByConversationId to preload for
 * one conversation id, using the coordinator and id captured at construction. run first offers the
 * call to a patch redirect. Then, when bit value 2 of DexAOPCenter.sFlag is set, run routes itself
 * through DexAOPEntry; otherwise it calls __run_stub_private directly. __run_stub, from the stub
 * interface, reaches the same private body.
 */
package com.pelrilia.leopard.preloadtasks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadCoordinator;

public final class PreloadConversationIdTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatStreamWebViewPreloadCoordinator coordinator;
    /**
     * Passed to the coordinator as is; null or empty ids are not checked here.
     */
    public String conversationId;

    public PreloadConversationIdTask(ChatStreamWebViewPreloadCoordinator coordinator,
            String conversationId) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{coordinator, conversationId});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.coordinator = coordinator;
        this.conversationId = conversationId;
    }

    /**
     * Holds the only coordinator call in this class. Both run's direct branch and __run_stub lead
     * here.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ChatStreamWebViewPreloadCoordinator.preloadByConversationId(coordinator, conversationId);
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
            // Example: sFlag 3 gives 3 & 2 = 2, so the DexAOPEntry path is taken and the private
            // body is not called from here. sFlag 1 gives 0 and falls through to the direct call.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PreloadConversationIdTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any failure, checked or not, leaves run as the original throwable rather than a
            // wrapped one.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
