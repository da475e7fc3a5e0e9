/*
 * Function1 that casts its argument to OptionItem and passes it, with the stored option id, to
 * DynamicPopupHelper.matchesOptionId. The result is returned as a plain Object, as Function1
 * requires. A patch redirect can take over both the constructor and invoke.
 */
package com.pelrilia.leopard.chat.popupbinding;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.popwindow.DynamicPopupHelper;
import com.pelrilia.leopard.chat.popwindow.OptionItem;

import kotlin.jvm.functions.Function1;

public final class PopupOptionFunction implements Function1 {
    public static ChangeQuickRedirect redirectTarget;
    public String optionId;

    public PopupOptionFunction(String optionId) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A patch may take over construction entirely
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{optionId});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.optionId = optionId;
    }

    @Override
    public final Object invoke(Object obj) {
        // The patch is checked first. matchesOptionId runs only when no redirect is set or the
        // patch declines.
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirectTarget, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Cast failure on a non-OptionItem argument happens before matchesOptionId is entered.
        return DynamicPopupHelper.matchesOptionId(this.optionId, (OptionItem) obj);
    }
}
