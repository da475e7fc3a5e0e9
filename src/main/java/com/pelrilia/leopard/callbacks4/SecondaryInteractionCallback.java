/*
 * Handles a chosen popup option by calling UserTextItemViewDelegate.handlePopViewOption. It passes
 * the delegate, popup helper, user text item and context captured at construction, along with the
 * chosen option. invoke takes the option as a plain Object, casts it and always returns Unit once
 * the delegate returns. The constructor and invoke consult the static $redirectTarget first. When
 * PatchProxy supports the call, its handling replaces the local body.
 */
package com.pelrilia.leopard.callbacks4;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.UserTextItemViewDelegate;
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionOptionItem;
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionPopupHelper;

import kotlin.jvm.functions.Function1;

public final class SecondaryInteractionCallback implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;
    public Context context;
    public UserTextItemViewDelegate delegate;
    public SecondaryInteractionPopupHelper popupHelper;
    public UserTextItem userTextItem;

    public SecondaryInteractionCallback(UserTextItemViewDelegate delegate, SecondaryInteractionPopupHelper popupHelper, UserTextItem userTextItem, Context context) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            // The array order (delegate, popupHelper, userTextItem, context) matches the
            // constructor's parameters and the later delegate call.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{delegate, popupHelper, userTextItem, context});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                // Returning early skips the four assignments, so the fields stay null unless the
                // ConstructorCode sets them.
                return;
            }
        }
        this.delegate = delegate;
        this.popupHelper = popupHelper;
        this.userTextItem = userTextItem;
        this.context = context;
    }

    @Override
    public final Object invoke(Object item) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(item, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // The cast throws ClassCastException for any non-null argument that is not a
        // SecondaryInteractionOptionItem.
        UserTextItemViewDelegate.handlePopViewOption(this.delegate, this.popupHelper, this.userTextItem, this.context, (SecondaryInteractionOptionItem) item);
        // The delegate's result is not used; the function always reports Unit.
        return kotlin.Unit.INSTANCE;
    }
}
