/*
 * Runnable that, when run, passes the captured ChatTextListItem and ChatListTextItemViewDelegate
 * to ChatListTextItemViewDelegate$listener$1.completeRender. The constructor and each run method
 * first read the static patchRedirect; when it is set and PatchProxy reports the call as
 * supported, that method returns without doing its own work. run then either hands this instance
 * to DexAOPEntry or calls the private body directly, and rethrows any throwable unchanged.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.ChatTextListItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListTextItemViewDelegate;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListTextItemViewDelegate$listener$1;

public final class ChatTextItemRunnable implements Runnable_run__stub, Runnable {
    /**
     * Shared by all instances and, having no initializer, null until assigned; while it is null,
     * each method skips PatchProxy and runs its normal body. The strings "0" to "3" tell the
     * constructor, __run_stub, the private body and run apart.
     */
    public static ChangeQuickRedirect patchRedirect;
    public ChatListTextItemViewDelegate delegate;
    public ChatTextListItem item;

    public ChatTextItemRunnable(ChatTextListItem chatTextListItem, ChatListTextItemViewDelegate chatListTextItemViewDelegate) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatTextListItem, chatListTextItemViewDelegate});
            if (code != null) {
                // When the proxy supplies constructor code, it is applied to this instance and the
                // constructor returns, so item and delegate are not assigned here.
                code.afterSuper(this);
                return;
            }
        }
        this.item = chatTextListItem;
        this.delegate = chatListTextItemViewDelegate;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return;
        }
        ChatListTextItemViewDelegate$listener$1.completeRender(this.item, this.delegate);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // Only bit value 2 of sFlag matters: with sFlag 3, 3 & 2 = 2 and the call goes to
            // DexAOPEntry; with sFlag 1, 1 & 2 = 0 and the body runs here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ChatTextItemRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
