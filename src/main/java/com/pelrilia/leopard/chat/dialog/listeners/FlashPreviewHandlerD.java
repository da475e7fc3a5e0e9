/*
 * Function1 that forwards its argument, cast to View, to
 * FlashVersionPreviewActivity.handleExitClick along with the activity captured at construction,
 * and returns that call's result. When the static changeQuickRedirect is set and PatchProxy
 * reports the call as supported, the constructor skips storing the activity and invoke returns the
 * proxy's result instead.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.dialog.FlashVersionPreviewActivity;

import kotlin.jvm.functions.Function1;

public final class FlashPreviewHandlerD implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashVersionPreviewActivity activity;

    public FlashPreviewHandlerD(FlashVersionPreviewActivity activity) {
        ChangeQuickRedirect changeQuickRedirect = FlashPreviewHandlerD.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // Stays null when the constructor hook returns code that does not assign it.
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = FlashPreviewHandlerD.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The cast throws ClassCastException for any argument that is not a View; null is passed
        // on as is.
        return FlashVersionPreviewActivity.handleExitClick(activity, (View) obj);
    }
}
