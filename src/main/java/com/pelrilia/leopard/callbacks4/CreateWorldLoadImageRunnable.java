/*
 * Runnable that passes a captured view holder, data content, delegate and item to
 * ChatListCreateWorldViewDelegate.handleImageLoaded when run. run first checks changeQuickRedirect
 * with index "3". If bit 2 of DexAOPCenter.sFlag is set, it hands itself to the DexAOPEntry run
 * proxy and returns; otherwise it calls __run_stub_private directly. __run_stub is the
 * stub-interface entry; it checks index "1" and then reaches the same private body, which checks
 * index "2" before calling the delegate.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.rpc.model.CreativeWorldDataContent;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreateWorldItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreateWorldViewDelegate;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreateWorldViewDelegate;

public final class CreateWorldLoadImageRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreateWorldViewDelegate.ViewHolder viewHolder;
    public CreativeWorldDataContent dataContent;
    public ChatListCreateWorldViewDelegate viewDelegate;
    public ChatListCreateWorldItem item;

    public CreateWorldLoadImageRunnable(ChatListCreateWorldViewDelegate.ViewHolder viewHolder, CreativeWorldDataContent dataContent, ChatListCreateWorldViewDelegate viewDelegate, ChatListCreateWorldItem item) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments are boxed in constructor-parameter order. A returned ConstructorCode gets
            // afterSuper(this), and the early return leaves all four fields null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder, dataContent, viewDelegate, item});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.viewHolder = viewHolder;
        this.dataContent = dataContent;
        this.viewDelegate = viewDelegate;
        this.item = item;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The argument order here differs from CreateWorldItemClickListener's delegate call: view
        // holder first and item last. Keep it matched to handleImageLoaded's parameters when
        // changing either side.
        ChatListCreateWorldViewDelegate.handleImageLoaded(this.viewHolder, this.dataContent, this.viewDelegate, this.item);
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
            // Route through the AOP proxy when run interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CreateWorldLoadImageRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable itself, not a wrapper.
        throw (T) thrown;
    }
}
