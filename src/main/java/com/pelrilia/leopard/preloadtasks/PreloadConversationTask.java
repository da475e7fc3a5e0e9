/*
 * Runnable that passes a conversation id, page URL and title to
 * ChatStreamWebViewPreloadCoordinator.preloadConversation, together with the coordinator captured
 * at construction. run gives a patch redirect the first chance to handle the call. After that it
 * either hands off to DexAOPEntry, when bit value 2 of DexAOPCenter.sFlag is set, or calls
 * __run_stub_private itself. __run_stub reaches the same body under its own redirect key.
 */
package com.pelrilia.leopard.preloadtasks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadCoordinator;

public final class PreloadConversationTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatStreamWebViewPreloadCoordinator coordinator;
    public String conversationId;
    public String pageUrl;
    public String title;

    public PreloadConversationTask(ChatStreamWebViewPreloadCoordinator coordinator,
            String conversationId, String pageUrl, String title) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // All four arguments go to the redirect in declaration order. If it returns a
            // ConstructorCode, afterSuper runs and the four field assignments below are skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{coordinator, conversationId, pageUrl, title});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.coordinator = coordinator;
        this.conversationId = conversationId;
        this.pageUrl = pageUrl;
        this.title = title;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Field values are read when the task runs, not when it is built, so reassigning these
        // public fields beforehand changes what the coordinator receives.
        ChatStreamWebViewPreloadCoordinator.preloadConversation(coordinator, conversationId, pageUrl, title);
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
            // With sFlag 6, 6 & 2 = 2 and the task goes through DexAOPEntry. With sFlag 4, 4 & 2 =
            // 0 and the private body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PreloadConversationTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // The original throwable propagates unwrapped, so callers see the same exception type
            // the coordinator threw.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
