/*
 * Defers a call to ChatListCreativeManager$requestAdvancedPrompt$1$1.runOnFail with a manager and
 * a single string stored at construction. run() goes either through the DexAOP entry hook or
 * straight to __run_stub_private, and __run_stub also leads to that private method. Each step
 * first offers PatchProxy a chance to replace it under its own id, from "0" for the constructor to
 * "3" for run().
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ChatListCreativeManager;
import com.pelrilia.leopard.chat.list.ChatListCreativeManager$requestAdvancedPrompt$1$1;

public final class ChatListAdvancedPromptTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChatListCreativeManager chatListCreativeManager;
    /**
     * This string is passed unchanged as the second argument to runOnFail, and a null stays null;
     * nothing here checks or trims it.
     */
    public String text;

    public ChatListAdvancedPromptTask(ChatListCreativeManager chatListCreativeManager, String text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If PatchProxy returns a ConstructorCode, only afterSuper runs and the field
            // assignments below are skipped, so both fields remain null.
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{chatListCreativeManager, text});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.chatListCreativeManager = chatListCreativeManager;
        this.text = text;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
        }
        ChatListCreativeManager$requestAdvancedPrompt$1$1.runOnFail(this.chatListCreativeManager, this.text);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Id "1" lets a patch intercept __run_stub separately from the private body it calls,
            // which has its own check under "2".
            if (PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
                return;
            }
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                if (PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                    return;
                }
            }
            // AOP flag 2 routes run() through the DexAOP entry hook
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ChatListAdvancedPromptTask.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased, so the cast performs no runtime check and the original throwable propagates
        // with its own type and stack trace.
        throw (T) thrown;
    }
}
