/*
 * Deferred task for a creative image view: its body calls PlayerInitCallback.showMarsPlayer with
 * the captured holder and delegate. run() checks the static patch hook, then either routes itself
 * through the DexAOP Runnable proxy when bit 2 of DexAOPCenter.sFlag is set or calls the body
 * directly. __run_stub enters the same body after a separate hook check.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeImageViewDelegate;
import com.pelrilia.leopard.chat.conversation.ui.delegate.PlayerInitCallback;

/**
 * Runnable that passes holder and delegate to PlayerInitCallback.showMarsPlayer when run.
 * The fields are read then, so reassigning them beforehand changes the target.
 */
public final class ImageLoadingTask implements Runnable_run__stub, Runnable {
    /**
     * Static patch hook shared by all instances. A null value means no method is intercepted.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreativeImageViewDelegate delegate;
    public ChatListCreativeImageViewDelegate.ViewHolder holder;

    /**
     * If the hook yields a ConstructorCode, the constructor returns early and both holder and
     * delegate stay null.
     */
    public ImageLoadingTask(ChatListCreativeImageViewDelegate.ViewHolder viewHolder, ChatListCreativeImageViewDelegate chatListCreativeImageViewDelegate) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder, chatListCreativeImageViewDelegate});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.holder = viewHolder;
        this.delegate = chatListCreativeImageViewDelegate;
    }

    /**
     * Body reached from run() and __run_stub, each after its own hook check. It passes holder
     * first and delegate second, the reverse of the existing Javadoc's wording but the same as the
     * constructor order.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return;
        }
        PlayerInitCallback.showMarsPlayer(this.holder, this.delegate);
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
        // Every Throwable raised in this block is rethrown unchanged through rethrow$.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // Route through the AOP proxy when Runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Returning right after the proxy call keeps the body from also running inline on
                // this path.
                DexAOPEntry.java_lang_Runnable_run_proxy(ImageLoadingTask.class, this);
                return;
            }
            // Inline path taken when (sFlag & 2) is 0, for example with sFlag 0 or 1.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows the Throwable unchanged using an erased generic cast, so checked exceptions escape
     * run() without wrapping. The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
