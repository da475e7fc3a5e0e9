/*
 * Defers ChatListCreativeMusicDelegate.playCreativeMusic until the runnable is run. It passes the
 * delegate, view holder, content and item captured at construction. run either calls
 * __run_stub_private directly or routes through DexAOPEntry. Which path it takes depends on bit
 * value 2 of DexAOPCenter.sFlag. __run_stub also leads to __run_stub_private. Every member
 * consults the static $redirectTarget first and skips its body when PatchProxy reports the call as
 * supported.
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

public final class CreativeMusicRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public ChatListCreativeMusicDelegate delegate;
    public CreativeMusicContent content;
    public ChatListCreativeMusicItem item;
    public ChatListCreativeMusicDelegate.ViewHolder viewHolder;

    /**
     * The parameter order here (delegate, viewHolder, content, item) is the same order passed to
     * playCreativeMusic.
     */
    public CreativeMusicRunnable(ChatListCreativeMusicDelegate delegate, ChatListCreativeMusicDelegate.ViewHolder viewHolder, CreativeMusicContent content, ChatListCreativeMusicItem item) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{delegate, viewHolder, content, item});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                // Returning here leaves all four fields unassigned unless the ConstructorCode sets
                // them.
                return;
            }
        }
        this.delegate = delegate;
        this.viewHolder = viewHolder;
        this.content = content;
        this.item = item;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // The captured fields are read at run time, so any change to them before run is what
            // the delegate sees.
            ChatListCreativeMusicDelegate.playCreativeMusic(this.delegate, this.viewHolder, this.content, this.item);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // Only the bit with value 2 matters: sFlag 1 gives 1 & 2 = 0 and runs directly, while
            // sFlag 3 gives 3 & 2 = 2 and goes through DexAOPEntry.
            if ((DexAOPCenter.sFlag & 2) == 0) {
                __run_stub_private();
            } else {
                // The class object and this runnable are handed over; the shown path to the
                // delegate call is __run_stub_private.
                DexAOPEntry.java_lang_Runnable_run_proxy(CreativeMusicRunnable.class, this);
            }
        }
    }
}
