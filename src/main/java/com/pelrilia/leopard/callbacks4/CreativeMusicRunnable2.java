/*
 * Deferred task that rebinds a music entry. When it runs, it passes the captured view holder,
 * music content, item, delegate and play-state listener, in that order, to
 * ChatListCreativeMusicDelegate.bindMusic. run checks the patch hook, then bit 2 of
 * DexAOPCenter.sFlag decides whether the call is routed through DexAOPEntry or goes straight to
 * the private body. __run_stub, from the stub interface, reaches the same body through its own
 * patch check. The five values are fixed when the task is built, so every run binds those same
 * objects.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.rpc.model.CreativeMusicContent;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMusicItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMusicDelegate;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMusicPlayStateListener;

public final class CreativeMusicRunnable2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch redirect hook, set by the instant-run framework.
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChatListCreativeMusicDelegate.ViewHolder holder;

    public CreativeMusicContent content;

    public ChatListCreativeMusicItem item;

    public ChatListCreativeMusicDelegate delegate;

    public ChatListCreativeMusicPlayStateListener listener;

    public CreativeMusicRunnable2(ChatListCreativeMusicDelegate.ViewHolder holder, CreativeMusicContent content, ChatListCreativeMusicItem item,
            ChatListCreativeMusicDelegate delegate, ChatListCreativeMusicPlayStateListener listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The array order must match the constructor parameters. When constructor code is
            // returned, afterSuper runs and all five fields stay null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder, content, item, delegate, listener});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.holder = holder;
        this.content = content;
        this.item = item;
        this.delegate = delegate;
        this.listener = listener;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Checking again at the body lets a patch replace only the bindMusic call while run or
        // __run_stub keep their routing.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ChatListCreativeMusicDelegate.bindMusic(holder, content, item, delegate, listener);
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
            // Only bit 2 of sFlag matters here. For example, sFlag 3 gives 3 & 2 = 2, so
            // DexAOPEntry takes the call and run returns, while sFlag 4 gives 4 & 2 = 0, so the
            // body runs directly below.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CreativeMusicRunnable2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // run cannot declare checked exceptions, so any throwable, checked or not, is rethrown
            // unchanged by rethrow$, which never returns.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
