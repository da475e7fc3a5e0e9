/*
 * Defers a call to ChatListCreativeManager$requestAdvancedPrompt$1$1.runOnSuccess, passing a
 * manager and two strings captured when the object is built. run() either hands the instance to
 * the DexAOP entry hook or calls __run_stub_private directly, which makes the call; __run_stub is
 * a second public way into the same private body. The constructor and each of these three methods
 * first check the static changeQuickRedirect, and when PatchProxy reports a call as supported, the
 * code below that check is skipped.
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

public final class ChatListAdvancedPromptRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These fields are read when the task runs, not when it is built. Because they are public and
     * non-final, reassigning them before run() changes what runOnSuccess receives; firstText is
     * passed ahead of secondText.
     */
    public ChatListCreativeManager chatListCreativeManager;
    public String firstText;
    public String secondText;

    public ChatListAdvancedPromptRunnable(ChatListCreativeManager chatListCreativeManager, String firstText, String secondText) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Id "0" marks the constructor. A non-null ConstructorCode means construction is
            // handled by the patch, so after afterSuper the method returns and all three fields
            // stay null.
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{chatListCreativeManager, firstText, secondText});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.chatListCreativeManager = chatListCreativeManager;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Id "2" guards the body itself, so on the direct path from run() the redirect is
            // consulted twice: first with "3", then again here.
            if (PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
        }
        ChatListCreativeManager$requestAdvancedPrompt$1$1.runOnSuccess(this.chatListCreativeManager, this.firstText, this.secondText);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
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
                DexAOPEntry.java_lang_Runnable_run_proxy(ChatListAdvancedPromptRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            // Any Throwable, checked or unchecked, leaves run() as the same object rather than
            // wrapped. The throw keyword is only there so javac sees that the branch ends, because
            // rethrowUnchecked never returns normally.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
