/*
 * Adapts UserTextItemViewDelegate.addTraceParamsWithLastQuery to a Kotlin one-argument function.
 * The map passed to invoke is handed to that method together with the user text item captured at
 * construction. invoke then returns Unit. A hot patch may replace either the constructor or
 * invoke.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.UserTextItemViewDelegate;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class UserTextItemMapFunction implements Function1 {
    /**
     * Static and shared; while it is null, both the constructor and invoke run their own bodies.
     */
    public static ChangeQuickRedirect patchRedirect;
    public UserTextItem item;

    public UserTextItemMapFunction(UserTextItem userTextItem) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{userTextItem});
            if (code != null) {
                code.afterSuper(this);
                // Returning here leaves item null unless the patch sets it.
                return;
            }
        }
        this.item = userTextItem;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A hot patch may supply the result in place of this body.
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The raw Map cast accepts any Map or null; an argument of any other type throws
        // ClassCastException.
        UserTextItemViewDelegate.addTraceParamsWithLastQuery(this.item, (Map) obj);
        // Unit.INSTANCE is returned whatever the delegate did, matching what a Kotlin lambda with
        // a Unit result yields.
        return kotlin.Unit.INSTANCE;
    }
}
