/*
 * Wraps MyCollectionActivity.getCollectionComponent as a no-argument Kotlin function, so it can be
 * passed where a Function0 is expected. invoke returns that call's result unless the hook in the
 * static redirect field reports that it handles the call and supplies its own result.
 */
package com.pelrilia.leopard.collection2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.favorite.MyCollectionActivity;

import kotlin.jvm.functions.Function0;

public final class CollectionActivityProvider implements Function0 {

    /** 热修复入口，非空时由补丁接管调用 */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CollectionActivityProvider() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The class has no fields, so returning early after afterSuper skips no setup.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return MyCollectionActivity.getCollectionComponent();
    }
}
