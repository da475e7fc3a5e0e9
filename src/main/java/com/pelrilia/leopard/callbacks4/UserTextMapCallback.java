/*
 * Lets a user text item add its trace parameters to a map through
 * UserTextItemViewDelegate.addTraceParams. The item is captured at construction and the map comes
 * in as the function argument. invoke casts the argument to a raw Map and always returns Unit
 * after the call. The constructor and invoke check the static $redirectTarget first. When
 * PatchProxy supports the call, they defer to it.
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

public final class UserTextMapCallback implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;
    public UserTextItem userTextItem;

    public UserTextMapCallback(UserTextItem userTextItem) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{userTextItem});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                // Returning here leaves userTextItem null unless the ConstructorCode sets it.
                return;
            }
        }
        this.userTextItem = userTextItem;
    }

    @Override
    public final Object invoke(Object map) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(map, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // The map is cast without checking its key or value types; a non-null argument that is not
        // a Map throws ClassCastException.
        UserTextItemViewDelegate.addTraceParams(this.userTextItem, (Map) map);
        // Any result from addTraceParams is dropped; callers always get Unit.
        return kotlin.Unit.INSTANCE;
    }
}
