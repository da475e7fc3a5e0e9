/*
 * Stateless one-argument callback that casts its argument to ComponentCreator and returns the
 * result of MyCollectionActivity.configureCreator. The constructor and invoke each consult the
 * shared static redirect first, under ids "0" and "1"; a patch that reports support returns its
 * own result, and configureCreator is skipped.
 */
package com.pelrilia.leopard.collection2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.favorite.MyCollectionActivity;

import kotlin.jvm.functions.Function1;

public final class MyCollectionCreatorFunction implements Function1 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    public MyCollectionCreatorFunction() {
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
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Null passes the cast, but a non-null argument of another type throws ClassCastException
        // before configureCreator is called.
        return MyCollectionActivity.configureCreator((ComponentCreator) obj);
    }
}
