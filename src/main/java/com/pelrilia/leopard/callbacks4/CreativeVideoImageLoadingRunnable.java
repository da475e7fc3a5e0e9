/*
 * Runnable that passes its captured view holder and delegate to
 * ChatListCreativeVideoViewDelegate.addPlayerView when run. It follows the same three-layer
 * pattern as the other runnables here. run checks redirect index "3" and then takes the
 * DexAOPEntry proxy when bit 2 of DexAOPCenter.sFlag is set; otherwise it calls the private body.
 * __run_stub checks index "1" before reaching that body, and the body checks index "2".
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeVideoViewDelegate;

public final class CreativeVideoImageLoadingRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreativeVideoViewDelegate.ViewHolder viewHolder;
    public ChatListCreativeVideoViewDelegate viewDelegate;

    public CreativeVideoImageLoadingRunnable(ChatListCreativeVideoViewDelegate.ViewHolder viewHolder, ChatListCreativeVideoViewDelegate viewDelegate) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode means afterSuper handles this instance, and the return
            // skips the field assignments below.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder, viewDelegate});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.viewHolder = viewHolder;
        this.viewDelegate = viewDelegate;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // addPlayerView receives the holder and delegate stored at construction, with no null
        // check on either.
        ChatListCreativeVideoViewDelegate.addPlayerView(viewHolder, viewDelegate);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(CreativeVideoImageLoadingRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast never fails, and the caught throwable leaves unchanged.
        throw (T) thrown;
    }
}
