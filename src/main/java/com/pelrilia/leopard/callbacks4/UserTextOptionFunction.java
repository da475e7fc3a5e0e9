/*
 * Kotlin one-argument function used as a callback for a chosen option. invoke casts its argument
 * to SecondaryInteractionOptionItem and passes it, with the delegate, popup helper, item and
 * context stored by the constructor, to UserTextItemViewDelegate.onOptionSelected, then returns
 * Unit. The constructor and invoke each consult the static patch hook first.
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

public final class UserTextOptionFunction implements Function1 {

    // Hot-patch redirect hook, set by the instant-run framework.
    public static ChangeQuickRedirect changeQuickRedirect;

    public UserTextItemViewDelegate delegate;

    public SecondaryInteractionPopupHelper popupHelper;

    public UserTextItem item;

    public Context context;

    public UserTextOptionFunction(UserTextItemViewDelegate userTextItemViewDelegate, SecondaryInteractionPopupHelper secondaryInteractionPopupHelper, UserTextItem userTextItem, Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When constructor code comes back, afterSuper runs and none of the four fields is
            // assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{userTextItemViewDelegate, secondaryInteractionPopupHelper, userTextItem, context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = userTextItemViewDelegate;
        this.popupHelper = secondaryInteractionPopupHelper;
        this.item = userTextItem;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported result is returned in place of Unit, and onOptionSelected is not called.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // An argument of any other type fails this cast with ClassCastException, while null passes
        // the cast unchanged.
        UserTextItemViewDelegate.onOptionSelected(this.delegate, this.popupHelper, this.item, this.context, (SecondaryInteractionOptionItem) obj);
        // Unit.INSTANCE is the value a Kotlin function returns when it has no result of its own.
        return kotlin.Unit.INSTANCE;
    }
}
