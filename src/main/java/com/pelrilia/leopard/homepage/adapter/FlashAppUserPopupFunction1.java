/*
 * Wraps FlashAppUserInfoComponentV2.handleBottomPopupWindow as a Kotlin one-argument function
 * bound to the component given at construction. invoke first offers the call to PatchProxy when
 * the static changeQuickRedirect is set, returning the proxied result if isSupported. Otherwise it
 * casts its argument and returns whatever the handler returns.
 */
package com.pelrilia.leopard.homepage.adapter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.homepage.FlashAppUserInfoComponentV2;
import com.pelrilia.leopard.flashApp.popup.BaseBottomPopupWindow;

import kotlin.jvm.functions.Function1;

public final class FlashAppUserPopupFunction1 implements Function1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppUserInfoComponentV2 component;

    public FlashAppUserPopupFunction1(FlashAppUserInfoComponentV2 component) {
        // A returned ConstructorCode finishes the object through afterSuper, and component is then
        // left unassigned by this constructor.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A hot patch may take over construction.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    @Override
    public final Object invoke(Object popupWindow) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Parameter and return types are both given as Object.class to match invoke's erased
            // signature.
            PatchProxyResult result = PatchProxy.proxy(popupWindow, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast throws ClassCastException for anything that is not a BaseBottomPopupWindow; a
        // null argument passes the cast and reaches the handler as null.
        return FlashAppUserInfoComponentV2.handleBottomPopupWindow(component, (BaseBottomPopupWindow) popupWindow);
    }
}
