/*
 * Turns a tap on a view into ChatListCreativeInteractiveViewDelegate.onAnimateImageClick. The call
 * gets the delegate, item and view holder captured at construction plus the tapped view. onClick
 * forwards the listener and view to DexAOPEntry. The delegate is reached through __onClick_stub
 * and then __onClick_stub_private. The constructor and each method consult the static
 * $redirectTarget first. When PatchProxy answers that a call is supported, that member's own body
 * does not run.
 */
package com.pelrilia.leopard.callbacks4;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.CreativeInteractiveItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeInteractiveViewDelegate;

public final class CreativeInteractiveHolderClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static and shared by all instances; while it is null no PatchProxy call is made anywhere in
     * the class.
     */
    public static ChangeQuickRedirect $redirectTarget;
    public ChatListCreativeInteractiveViewDelegate delegate;
    public CreativeInteractiveItem item;
    public ChatListCreativeInteractiveViewDelegate.ViewHolder viewHolder;

    public CreativeInteractiveHolderClickListener(ChatListCreativeInteractiveViewDelegate delegate, CreativeInteractiveItem item, ChatListCreativeInteractiveViewDelegate.ViewHolder viewHolder) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            // The argument array keeps the constructor's parameter order: delegate, item,
            // viewHolder.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{delegate, item, viewHolder});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                // Returning here skips the three field assignments, so the fields stay null unless
                // the ConstructorCode fills them.
                return;
            }
        }
        this.delegate = delegate;
        this.item = item;
        this.viewHolder = viewHolder;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, Void.TYPE).isSupported) {
            // Besides the item, this listener also passes the view holder it was built with, so
            // the delegate gets that holder's views rather than looking them up from the clicked
            // view.
            ChatListCreativeInteractiveViewDelegate.onAnimateImageClick(this.delegate, this.item, this.viewHolder, view);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        // The key "1" is unique to this method; the private method uses "2" and onClick uses "3".
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, Void.TYPE).isSupported) {
            // Nothing here touches the delegate; the actual handling sits two calls deeper in
            // __onClick_stub_private.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CreativeInteractiveHolderClickListener.class, this, view);
        }
    }
}
