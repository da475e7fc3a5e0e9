/*
 * Runnable that, when run, passes a captured video item delegate, its view holder and the
 * ChatListCreativeVideoItem to ChatListCreativeVideoViewDelegate.onImageLoaded. run offers the
 * call to the hot-patch hook first. It then goes through the DexAOP Runnable proxy when the flag
 * is set, or otherwise calls the private body directly. __run_stub, declared by the stub
 * interface, is a second path to that body. Each method checks the patch hook with its own id
 * string.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeVideoItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeVideoViewDelegate;

public final class VideoImageLoadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, patched code may take over these methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreativeVideoViewDelegate videoDelegate;
    public ChatListCreativeVideoViewDelegate.ViewHolder viewHolder;
    public ChatListCreativeVideoItem item;

    /**
     * A patched construction returns before any of the three fields is assigned, so they stay null
     * unless the patch sets them.
     */
    public VideoImageLoadTask(ChatListCreativeVideoViewDelegate videoDelegate, ChatListCreativeVideoViewDelegate.ViewHolder viewHolder, ChatListCreativeVideoItem item) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{videoDelegate, viewHolder, item});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.videoDelegate = videoDelegate;
        this.viewHolder = viewHolder;
        this.item = item;
    }

    /**
     * Real body, reached from run when the AOP flag is clear and from __run_stub. All three fields
     * are read when it runs, so changes made after construction take effect.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ChatListCreativeVideoViewDelegate.onImageLoaded(this.videoDelegate, this.viewHolder, this.item);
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
            // Route through the AOP proxy when its hook flag is on.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Without the return that follows, the body would run a second time directly after
                // the proxy call.
                DexAOPEntry.java_lang_Runnable_run_proxy(VideoImageLoadTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Casting to the type parameter T lets a checked exception escape run, which cannot declare
     * one. The method never returns normally, and its RuntimeException return type only lets
     * callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
