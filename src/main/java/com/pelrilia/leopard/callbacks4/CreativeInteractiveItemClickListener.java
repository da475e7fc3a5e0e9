/*
 * Turns a tap on a view into ChatListCreativeInteractiveViewDelegate.onEditImageClick. The call
 * gets the delegate, item and view holder captured at construction plus the tapped view. The click
 * path runs onClick, then DexAOPEntry. From __onClick_stub it reaches __onClick_stub_private,
 * which alone calls the delegate. Before any body runs, the static $redirectTarget is checked.
 * When it is non-null and PatchProxy says it handles the call, the local code is skipped.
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

public final class CreativeInteractiveItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Shared across instances, so one assignment affects every listener of this class at once.
     */
    public static ChangeQuickRedirect $redirectTarget;
    public ChatListCreativeInteractiveViewDelegate delegate;
    public CreativeInteractiveItem item;
    public ChatListCreativeInteractiveViewDelegate.ViewHolder viewHolder;

    public CreativeInteractiveItemClickListener(ChatListCreativeInteractiveViewDelegate delegate, CreativeInteractiveItem item, ChatListCreativeInteractiveViewDelegate.ViewHolder viewHolder) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            // The delegate, item and viewHolder are passed in the same order the constructor
            // receives them.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{delegate, item, viewHolder});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                // After afterSuper the constructor stops, so the fields are assigned only on the
                // path where no ConstructorCode is returned.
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
            // All three captured fields go to the static delegate method along with the view; none
            // of them is checked for null first.
            ChatListCreativeInteractiveViewDelegate.onEditImageClick(this.delegate, this.item, this.viewHolder, view);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        // The private method repeats the redirect check under its own key "2", so PatchProxy can
        // take over either layer separately.
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, Void.TYPE).isSupported) {
            // With no redirect, this hands off to DexAOPEntry and does no work of its own.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CreativeInteractiveItemClickListener.class, this, view);
        }
    }
}
