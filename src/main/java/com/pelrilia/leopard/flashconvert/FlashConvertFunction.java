/*
 * A Kotlin two-argument function bound to one ArrayList. Each invoke passes that list, a String
 * and a value to FlashAppConvert.addSettingParam and returns the helper's result. When the static
 * redirectTarget is set, PatchProxy may answer the call first.
 */
package com.pelrilia.leopard.flashconvert;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppConvert;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public final class FlashConvertFunction implements Function2 {
    public static ChangeQuickRedirect redirectTarget;
    public ArrayList items;

    public FlashConvertFunction(ArrayList items) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{items});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        // The list is kept by reference, not copied, so the caller and every invoke share the same
        // ArrayList.
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{p1, p2, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // p1 must be a String or null, otherwise the cast throws. p2 is passed on without a cast.
        return FlashAppConvert.addSettingParam(this.items, (String) p1, p2);
    }
}
