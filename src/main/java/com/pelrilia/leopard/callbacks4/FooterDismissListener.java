/*
 * Forwards a PopupWindow dismissal to FooterItemViewDelegate.logPopDismiss with the delegate
 * captured at construction. Both the constructor and onDismiss check the static $redirectTarget
 * first. When PatchProxy supports the call, they skip their own body.
 */
package com.pelrilia.leopard.callbacks4;

import android.widget.PopupWindow;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.delegate.FooterItemViewDelegate;

public final class FooterDismissListener implements PopupWindow.OnDismissListener {
    public static ChangeQuickRedirect $redirectTarget;
    public FooterItemViewDelegate delegate;

    public FooterDismissListener(FooterItemViewDelegate delegate) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            // An early return after afterSuper leaves delegate unset unless the ConstructorCode
            // sets it.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{delegate});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.delegate = delegate;
    }

    @Override
    public final void onDismiss() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            // The delegate is passed without a null check, so whatever the constructor left in the
            // field reaches logPopDismiss.
            FooterItemViewDelegate.logPopDismiss(this.delegate);
        }
    }
}
