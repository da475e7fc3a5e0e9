/*
 * Runnable that calls ChatListCreativeVideoViewDelegate.resetPlayerView on the video delegate
 * captured at construction. run first asks PatchProxy. It then either forwards itself to
 * DexAOPEntry, when bit value 2 of DexAOPCenter.sFlag is set, or runs the private body directly.
 * __run_stub, from the stub interface, reaches the same body with its own patch check, so each
 * layer can be taken over on its own.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeVideoViewDelegate;

public final class VideoDelegateRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreativeVideoViewDelegate videoDelegate;

    public VideoDelegateRunnable(ChatListCreativeVideoViewDelegate chatListCreativeVideoViewDelegate) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatListCreativeVideoViewDelegate});
            if (code != null) {
                // Returning after afterSuper leaves videoDelegate null.
                code.afterSuper(this);
                return;
            }
        }
        this.videoDelegate = chatListCreativeVideoViewDelegate;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Short-circuit evaluation skips PatchProxy entirely when no redirect is set.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ChatListCreativeVideoViewDelegate.resetPlayerView(this.videoDelegate);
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
            // The flag is checked on every run, so the same task may take either path at different
            // times.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VideoDelegateRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // The generic rethrow lets run pass any throwable up unchanged, even though it
            // declares no checked exceptions.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
