/*
 * Runnable that triggers ChatStreamWebViewPreloadCoordinator.preloadConversationUrl for one
 * conversation id and page URL, both bound at construction along with the coordinator. run
 * consults changeQuickRedirect under key "3". It then routes through DexAOPEntry when bit value 2
 * of DexAOPCenter.sFlag is set, and otherwise runs __run_stub_private. __run_stub offers the same
 * body under key "1" as the stub interface's entry.
 */
package com.pelrilia.leopard.preloadtasks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadCoordinator;

public final class PreloadConversationUrlTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatStreamWebViewPreloadCoordinator coordinator;
    public String conversationId;
    public String pageUrl;

    public PreloadConversationUrlTask(ChatStreamWebViewPreloadCoordinator coordinator,
            String conversationId, String pageUrl) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the redirect yields a ConstructorCode, the constructor returns after afterSuper
            // and the three field assignments below are skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{coordinator, conversationId, pageUrl});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.coordinator = coordinator;
        this.conversationId = conversationId;
        this.pageUrl = pageUrl;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Arguments come from the public fields at the moment the task runs, so reassigning them
        // before execution changes what is preloaded.
        ChatStreamWebViewPreloadCoordinator.preloadConversationUrl(coordinator, conversationId, pageUrl);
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
            // Only this bit is tested: sFlag 2 or 3 takes the DexAOPEntry branch, while 0 or 1
            // calls the private body here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PreloadConversationUrlTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Checked exceptions from the coordinator leave run as they are, with no wrapper.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
