/*
 * Defers ImageDownloadCallback.applySuccessfulImage for one delegate, item and holder, all
 * captured when the task is built and read only when it runs. Patch ids split the work: "0" for
 * the constructor, "1" for __run_stub, "3" for run and "2" for the shared private body. A direct
 * run additionally checks a DexAOP flag before reaching that body.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeImageItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeImageViewDelegate;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ImageDownloadCallback;

/**
 * Runnable that applies the image from the captured item to the holder through applySuccessfulImage.
 * ChatListCreativeImageSetTask is the counterpart that takes only a holder.
 */
public final class ChatListCreativeImageTask implements Runnable_run__stub, Runnable {
    /**
     * Shared patch hook for all instances; null means every method keeps its own behaviour.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreativeImageViewDelegate delegate;
    public ChatListCreativeImageItem item;
    public ChatListCreativeImageViewDelegate.ViewHolder viewHolder;

    public ChatListCreativeImageTask(ChatListCreativeImageViewDelegate delegate, ChatListCreativeImageItem item, ChatListCreativeImageViewDelegate.ViewHolder holder) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // The arguments are boxed in constructor order. If a ConstructorCode comes back, the
            // three assignments below never happen and the fields keep their default null.
            ConstructorCode constructorCodePatchProxy = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{delegate, item, holder});
            if (constructorCodePatchProxy != null) {
                constructorCodePatchProxy.afterSuper(this);
                return;
            }
        }
        this.delegate = delegate;
        // The item is what separates this task from ChatListCreativeImageSetTask; it is passed
        // through unchanged as the middle argument.
        this.item = item;
        this.viewHolder = holder;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        // A supported "2" patch replaces applySuccessfulImage for both __run_stub and the direct path of
        // run.
        if (changeQuickRedirect3 != null && PatchProxy.proxy(this, changeQuickRedirect3, "2", void.class).isSupported) {
            return;
        }
        ImageDownloadCallback.applySuccessfulImage(delegate, item, viewHolder);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A supported "1" patch makes __run_stub return without touching the holder.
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
                    // Reached when sFlag has bit value 2 set, for example sFlag 6, since 6 & 2 =
                    // 2. In that case the direct body call below is skipped.
                    DexAOPEntry.java_lang_Runnable_run_proxy(ChatListCreativeImageTask.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable th) {
            throw th;
        }
    }
}
