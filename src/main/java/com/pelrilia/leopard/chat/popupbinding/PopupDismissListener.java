/*
 * Dismiss listener for a PopupWindow. When the window closes, it calls
 * DynamicPopupHelper.setOnDismissListenerStatic with a stored helper and a Kotlin Function0
 * callback. onDismiss has no AOP routing; only the patch redirect can stand in for that call.
 */
package com.pelrilia.leopard.chat.popupbinding;

import android.widget.PopupWindow;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.popwindow.DynamicPopupHelper;

import kotlin.jvm.functions.Function0;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public static ChangeQuickRedirect redirectTarget;
    public DynamicPopupHelper helper;
    public Function0 callback;

    public PopupDismissListener(DynamicPopupHelper helper, Function0 callback) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A patch may take over construction entirely
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{helper, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onDismiss() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "1", Void.TYPE).isSupported) {
            // Nothing is returned; whatever the callback does happens inside that static helper,
            // once for each onDismiss call.
            DynamicPopupHelper.setOnDismissListenerStatic(this.helper, this.callback);
        }
    }
}
