/*
 * Hands PopupWindow dismissal to SecondaryInteractionPopupHelper.notifyPopupDismissed with the
 * helper captured at construction. Both the constructor (id "0") and onDismiss (id "1") can be
 * replaced by a hot patch. When onDismiss is replaced, this class does not notify the helper.
 */
package com.pelrilia.leopard.chat.popupbinding;

import android.widget.PopupWindow;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionPopupHelper;

public final class SecondaryInteractionDismissListener implements PopupWindow.OnDismissListener {
    // Non-null while a hot patch redirects the methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;
    public SecondaryInteractionPopupHelper overlayHelper;

    public SecondaryInteractionDismissListener(final SecondaryInteractionPopupHelper helper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If patched construction code is returned, overlayHelper is left null unless the
            // patch sets it.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{helper});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.overlayHelper = helper;
    }

    @Override
    public void onDismiss() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // The helper is an argument to the static method, so it is passed along even when null.
        SecondaryInteractionPopupHelper.notifyPopupDismissed(overlayHelper);
    }
}
