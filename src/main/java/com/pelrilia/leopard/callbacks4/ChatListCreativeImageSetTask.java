/*
 * Defers a call to ImageDownloadCallback.applyFailedImage with the delegate and holder captured at
 * construction, so it can be posted and run later as a Runnable. Each entry point first asks
 * PatchProxy whether a patch registered in changeQuickRedirect replaces it. If none does, run
 * either hands the task to the DexAOP Runnable proxy or calls __run_stub_private, which does the
 * actual work.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeImageViewDelegate;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ImageDownloadCallback;

/**
 * Runnable that applies the image for the captured holder through applyFailedImage. Unlike
 * ChatListCreativeImageTask, it carries no item.
 */
public final class ChatListCreativeImageSetTask implements Runnable_run__stub, Runnable {
    /**
     * Static, so one patch hook covers every instance; while it is null, each method runs its own
     * body without consulting PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreativeImageViewDelegate delegate;
    public ChatListCreativeImageViewDelegate.ViewHolder viewHolder;

    public ChatListCreativeImageSetTask(ChatListCreativeImageViewDelegate delegate, ChatListCreativeImageViewDelegate.ViewHolder holder) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // Patch id "0" belongs to the constructor. A non-null ConstructorCode means the patch
            // builds the object, so the assignments below are skipped and both fields stay null
            // unless afterSuper sets them.
            ConstructorCode constructorCodePatchProxy = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{delegate, holder});
            if (constructorCodePatchProxy != null) {
                constructorCodePatchProxy.afterSuper(this);
                return;
            }
        }
        this.delegate = delegate;
        this.viewHolder = holder;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        // Returning here means the patch ran instead of applyFailedImage.
        if (changeQuickRedirect3 != null && PatchProxy.proxy(this, changeQuickRedirect3, "2", void.class).isSupported) {
            return;
        }
        ImageDownloadCallback.applyFailedImage(delegate, viewHolder);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null && PatchProxy.proxy(this, changeQuickRedirect2, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "3", void.class).isSupported) {
                // Hand the call to the AOP proxy when Runnable hooks are switched on
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    // Only bit value 2 of sFlag matters. With sFlag 3, 3 & 2 = 2, so the proxy
                    // receives the class and this task and run returns. With sFlag 1, 1 & 2 = 0,
                    // so control falls through to the direct call.
                    DexAOPEntry.java_lang_Runnable_run_proxy(ChatListCreativeImageSetTask.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable th) {
            throw th;
        }
    }
}
