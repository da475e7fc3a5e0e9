/*
 * Deferred task that applies a PlayerState to a music item's view by calling
 * ChatListCreativeMusicDelegate.applyPlayerState with the five values captured at construction.
 * run() is the entry point: after the patch-hook check it either hands itself to the DexAOP
 * Runnable proxy or calls the private body directly. __run_stub is the stub-interface entry to
 * that same body. Each of the three methods checks the static changeQuickRedirect with its own id
 * string, so a patch can replace any one of them.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.audio.PlayerState;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMusicItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMusicDelegate;

public final class ChatListCreativeMusicTask implements Runnable_run__stub, Runnable {
    /**
     * Static patch hook shared by all instances. While it is null, none of the methods are
     * intercepted.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These public fields are read only when the task runs, so values assigned after construction
     * are the ones applyPlayerState receives.
     */
    public ChatListCreativeMusicDelegate.ViewHolder holder;
    public ChatListCreativeMusicItem item;
    public ChatListCreativeMusicDelegate delegate;
    public PlayerState playerState;
    public String text;

    /**
     * If the hook yields a ConstructorCode, the constructor returns right after afterSuper(this)
     * and all five fields keep their default of null.
     */
    public ChatListCreativeMusicTask(ChatListCreativeMusicDelegate.ViewHolder viewHolder, String text, ChatListCreativeMusicItem chatListCreativeMusicItem, ChatListCreativeMusicDelegate chatListCreativeMusicDelegate, PlayerState playerState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder, text, chatListCreativeMusicItem, chatListCreativeMusicDelegate, playerState});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.holder = viewHolder;
        this.text = text;
        this.item = chatListCreativeMusicItem;
        this.delegate = chatListCreativeMusicDelegate;
        this.playerState = playerState;
    }

    /**
     * Holds the actual work. run() and __run_stub both reach it, each after passing its own hook
     * check.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return;
        }
        ChatListCreativeMusicDelegate.applyPlayerState(this.holder, this.text, this.item, this.delegate, this.playerState);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        // Any Throwable from the hook, the proxy or the body is caught here only to be rethrown
        // unchanged through rethrow$.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // Route through the AOP proxy when Runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ChatListCreativeMusicTask.class, this);
                return;
            }
            // Reached when bit 2 is clear. For example, sFlag 0 or 1 gives (sFlag & 2) == 0, so
            // the body runs inline on the calling thread.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows the Throwable unchanged. T is erased, so the cast is unchecked and checked
     * exceptions leave run() without being wrapped. The RuntimeException return type only lets
     * callers write throw rethrow$(...); the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
