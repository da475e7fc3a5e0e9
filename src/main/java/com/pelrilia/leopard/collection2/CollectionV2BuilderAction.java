/*
 * Adapts MyCollectionActivityV2.addTabComponent to a one-argument Kotlin function that holds no
 * state of its own. invoke casts its argument to ComponentBuilder and returns that call's result,
 * unless the hook in the static redirect field reports that it handles the call.
 */
package com.pelrilia.leopard.collection2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.favorite.MyCollectionActivityV2;

import kotlin.jvm.functions.Function1;

public final class CollectionV2BuilderAction implements Function1 {

    /** 热修复入口，非空时由补丁接管调用 */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CollectionV2BuilderAction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public Object invoke(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The hook gets the argument uncast, so it can answer even for inputs that the cast
            // below would reject with ClassCastException.
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        Object o1 = MyCollectionActivityV2.addTabComponent((ComponentBuilder) o);
        return o1;
    }
}
