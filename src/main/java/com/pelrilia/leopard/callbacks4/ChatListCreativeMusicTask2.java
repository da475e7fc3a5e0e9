/*
 * Defers ChatListCreativeMusicDelegate.bindItemToHolder until the task runs, passing the holder,
 * text, item and delegate captured in the constructor. Every entry point checks the
 * changeQuickRedirect patch hook first under its own id. run may hand itself to the DexAOP
 * Runnable proxy instead of binding directly.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMusicItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMusicDelegate;

public final class ChatListCreativeMusicTask2 implements Runnable_run__stub, Runnable {
    /**
     * Static hook shared by every instance; while it is null, no PatchProxy lookup happens.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreativeMusicDelegate.ViewHolder viewHolder;
    public String text;
    public ChatListCreativeMusicItem item;
    public ChatListCreativeMusicDelegate delegate;

    public ChatListCreativeMusicTask2(ChatListCreativeMusicDelegate.ViewHolder vh, String txt, ChatListCreativeMusicItem item, ChatListCreativeMusicDelegate d) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // All four arguments go to patch id "0". A non-null result replaces the assignments
            // below, leaving the fields null unless afterSuper fills them.
            ConstructorCode constructorCodePatchProxy = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{vh, txt, item, d});
            if (constructorCodePatchProxy != null) {
                constructorCodePatchProxy.afterSuper(this);
                return;
            }
        }
        this.viewHolder = vh;
        this.text = txt;
        this.item = item;
        this.delegate = d;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (changeQuickRedirect3 != null && PatchProxy.proxy(this, changeQuickRedirect3, "2", void.class).isSupported) {
            return;
        }
        // The captured values are passed in the order the constructor took them, holder first and
        // delegate last. The bind therefore sees the values as they were at construction.
        ChatListCreativeMusicDelegate.bindItemToHolder(viewHolder, text, item, delegate);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Patch id "1" lets a patch replace the bind for callers that use __run_stub.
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
                    // Taken when sFlag & 2 is nonzero, for example 2 & 2 = 2. With sFlag 0 the
                    // bind happens directly below.
                    DexAOPEntry.java_lang_Runnable_run_proxy(ChatListCreativeMusicTask2.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable th) {
            throw th;
        }
    }
}
