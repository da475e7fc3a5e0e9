/*
 * Holds a title, subtitle, tag, source string and a ChatListCreativeManager so that
 * ChatListCreativeManager.requestPromptRecommend can run later, on whatever thread executes this
 * Runnable. run first offers the call to the quickRedirect hook, then either hands itself to
 * DexAOP or calls the private body directly. __run_stub reaches the same body without the DexAOP
 * check. Each method passes its own id string to PatchProxy, so each can be redirected separately.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ChatListCreativeManager;

public final class ChatListCreativeTask implements Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Passed to the static requestPromptRecommend as an argument, not used as the receiver of the
     * call.
     */
    public ChatListCreativeManager manager;
    public String source;
    public String subtitle;
    public String tag;
    public String title;

    public ChatListCreativeTask(String title, String subtitle, String tag, ChatListCreativeManager chatListCreativeManager, String source) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            // The five arguments go to the redirect in constructor order; when a ConstructorCode
            // comes back, the field assignments below are skipped.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{title, subtitle, tag, chatListCreativeManager, source});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.title = title;
        this.subtitle = subtitle;
        this.tag = tag;
        this.manager = chatListCreativeManager;
        this.source = source;
    }

    /**
     * Shared end of both routes: unless the redirect supports id "2", it forwards the stored
     * fields exactly as the constructor set them.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            ChatListCreativeManager.requestPromptRecommend(this.title, this.subtitle, this.tag, this.manager, this.source);
        }
    }

    /**
     * Interface route from Runnable_run__stub; it calls the private body without checking the
     * DexAOP flag.
     */
    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Hand the call to DexAOP while its Runnable hook is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ChatListCreativeTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // rethrow never returns, so this throw only ends the branch; the caught throwable
            // itself propagates, checked or not, without being wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so nothing is
        // converted at runtime.
        throw (T) thrown;
    }
}
