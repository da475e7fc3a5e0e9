/*
 * Kotlin Function1 that forwards a selected option item, together with the helper captured at
 * construction, to SecondaryInteractionPopupHelper.handleItemSelected. It returns that method's
 * result as the function's value. invoke can be replaced by a hot patch with id "1", whose result
 * is returned as is.
 */
package com.pelrilia.leopard.chat.popupbinding;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionOptionItem;
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionPopupHelper;

import kotlin.jvm.functions.Function1;

public final class SecondaryInteractionItemFunction implements Function1 {
    // Non-null while a hot patch redirects the methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;
    public SecondaryInteractionPopupHelper overlayHelper;

    public SecondaryInteractionItemFunction(final SecondaryInteractionPopupHelper helper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patched construction returns before the assignment, so overlayHelper stays null
            // unless the patch sets it.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{helper});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.overlayHelper = helper;
    }

    @Override
    public Object invoke(Object object) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both the argument class and the return class are Object, because this raw Function1
            // takes and returns Object.
            PatchProxyResult result = PatchProxy.proxy(object, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast throws ClassCastException for any argument that is not a
        // SecondaryInteractionOptionItem. A null passes the cast and reaches the helper.
        return SecondaryInteractionPopupHelper.handleItemSelected(
                overlayHelper, (SecondaryInteractionOptionItem) object);
    }

}
