/*
 * Bridges PopupWindow dismissal to OverlayPopupHelper.notifyDismissed, passing on the helper and
 * the Kotlin Function0 captured at construction. onDismiss can be replaced by a hot patch with id
 * "1". The action is handed to the helper and is not invoked in this class.
 */
package com.pelrilia.leopard.chat.popupbinding;

import android.widget.PopupWindow;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.popwindow.OverlayPopupHelper;

import kotlin.jvm.functions.Function0;

public final class OverlayDismissListener implements PopupWindow.OnDismissListener {
    // Non-null while a hot patch redirects the methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;
    public OverlayPopupHelper overlayHelper;
    public Function0 onDismissAction;

    public OverlayDismissListener(final OverlayPopupHelper helper, final Function0 action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patched constructor code returns before the assignments below, so both fields stay
            // null unless the patch fills them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{helper, action});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.overlayHelper = helper;
        this.onDismissAction = action;
    }

    @Override
    public void onDismiss() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Both fields go in as arguments to the static method, so null values are forwarded
        // without a check here.
        OverlayPopupHelper.notifyDismissed(overlayHelper, onDismissAction);
    }

}
