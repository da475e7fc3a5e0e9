/*
 * Binds one MyCollectionActivityV2 into a one-argument Kotlin function. invoke treats its argument
 * as a ComponentBuilder and returns MyCollectionActivityV2.addCommentPanelComponent applied to the
 * stored activity and that builder. Both the constructor and invoke defer to the static redirect
 * hook when it takes over.
 */
package com.pelrilia.leopard.collection2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.favorite.MyCollectionActivityV2;

import kotlin.jvm.functions.Function1;

public final class CollectionV2BoundBuilder implements Function1 {

    /** 热修复入口，非空时由补丁接管调用 */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MyCollectionActivityV2 activity;

    public CollectionV2BoundBuilder(MyCollectionActivityV2 activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // This line is skipped when the hook returns constructor code, so activity then stays null
        // unless that code sets it.
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The hook sees the raw argument before this cast. An argument that is not a
        // ComponentBuilder throws ClassCastException here, while null passes the cast and reaches
        // addCommentPanelComponent.
        ComponentBuilder builder = (ComponentBuilder) o;
        Object o1 = MyCollectionActivityV2.addCommentPanelComponent(activity,builder);
        return o1;
    }
}
