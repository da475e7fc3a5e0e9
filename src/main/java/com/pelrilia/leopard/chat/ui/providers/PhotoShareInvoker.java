/*
 * Adapts PhotoHelper.mapGraffitiSharedElements to Kotlin's three-argument function type. The key
 * is fixed at construction, and each call supplies a MyShareElementCallback, a List and a Map. A
 * patch registered on changeQuickRedirect can supply the return value in place of the helper's.
 */
package com.pelrilia.leopard.chat.ui.providers;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.ui.MyShareElementCallback;
import com.pelrilia.leopard.chat.ui.PhotoHelper;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function3;

public final class PhotoShareInvoker implements Function3 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String key;

    /**
     * Returned constructor code skips the assignment below, leaving key null unless afterSuper
     * sets it.
     */
    public PhotoShareInvoker(String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{key});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.key = key;
    }

    @Override
    public final Object invoke(Object myShareElementCallback, Object list, Object map) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // three arguments followed by the three parameter types and the return type
            Object[] args = new Object[]{myShareElementCallback, list, map,
                    Object.class, Object.class, Object.class, Object.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        return PhotoHelper.mapGraffitiSharedElements(key, (MyShareElementCallback) myShareElementCallback, (List) list, (Map) map);
    }
}
