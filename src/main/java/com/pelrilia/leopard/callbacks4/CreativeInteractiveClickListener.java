/*
 * Turns a tap on a view into a call to
 * ChatListCreativeInteractiveViewDelegate.onInterpretImageClick. The call gets the delegate and
 * item captured at construction plus the tapped view. A click enters at onClick, which hands the
 * listener and view to DexAOPEntry. The delegate is reached only through __onClick_stub, which
 * calls __onClick_stub_private. The constructor and every method first read the shared static
 * $redirectTarget. When it is set and PatchProxy reports the call as supported, the local body is
 * skipped.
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

public final class CreativeInteractiveClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static, so one assignment affects every instance; while it is null each method runs only its
     * own body.
     */
    public static ChangeQuickRedirect $redirectTarget;
    public ChatListCreativeInteractiveViewDelegate delegate;
    public CreativeInteractiveItem item;

    public CreativeInteractiveClickListener(ChatListCreativeInteractiveViewDelegate delegate, CreativeInteractiveItem item) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            // The key "0" marks the constructor, and each method passes its own key from "1" to
            // "3" in the same way.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{delegate, item});
            if (constructorCode != null) {
                // On this early return, delegate and item are not assigned here, so both stay null
                // unless the ConstructorCode sets them.
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.delegate = delegate;
        this.item = item;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, Void.TYPE).isSupported) {
            // Both fields are passed unchanged, so a null delegate or item from the constructor
            // path above reaches the delegate method as null.
            ChatListCreativeInteractiveViewDelegate.onInterpretImageClick(this.delegate, this.item, view);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, Void.TYPE).isSupported) {
            // No local work happens here; the delegate call lives only in __onClick_stub_private.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CreativeInteractiveClickListener.class, this, view);
        }
    }
}
