/*
 * Deferred task that applies
 * ChatListCreativeMultiImageViewDelegate$MultiImageAdapter$initMarsInItem$1.applyToHolder to one
 * adapter image view holder captured at construction. run() is the entry point: after the
 * patch-hook check it either hands itself to the DexAOP Runnable proxy, when bit 2 of
 * DexAOPCenter.sFlag is set, or runs the body inline. __run_stub leads to the same body.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMultiImageViewDelegate;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMultiImageViewDelegate$MultiImageAdapter$initMarsInItem$1;

public final class MultiImageLoadTask implements Runnable_run__stub, Runnable {
    /**
     * Static patch hook shared by all instances. While it is null, every method runs normally.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and read when the task runs, so the holder in this field at that moment is the one
     * passed to applyToHolder.
     */
    public ChatListCreativeMultiImageViewDelegate.MultiImageAdapter.ImageViewHolder holder;

    /**
     * If the hook returns a ConstructorCode, the constructor returns after afterSuper(this) and
     * holder stays null.
     */
    public MultiImageLoadTask(ChatListCreativeMultiImageViewDelegate.MultiImageAdapter.ImageViewHolder imageViewHolder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{imageViewHolder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.holder = imageViewHolder;
    }

    /**
     * Body shared by run() and __run_stub, guarded by its own hook id so it can be patched
     * separately.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return;
        }
        ChatListCreativeMultiImageViewDelegate$MultiImageAdapter$initMarsInItem$1.applyToHolder(this.holder);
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
        // Any Throwable from the hook, the proxy or applyToHolder is caught here only to be
        // rethrown unchanged.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // Route through the AOP proxy when Runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MultiImageLoadTask.class, this);
                return;
            }
            // Inline path taken when (sFlag & 2) is 0; sFlag values 0 and 1 both land here.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows the Throwable unchanged through an erased generic cast, so checked exceptions leave
     * run() unwrapped. It never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
