/*
 * Wraps FansFragment.configureComponents as a Kotlin Function1, casting its one argument to
 * ComponentCreator and returning that method's result. Before the normal path, the constructor and
 * invoke each let PatchProxy take over whenever the shared static changeQuickRedirect is set.
 */
package com.pelrilia.leopard.fans.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.flashApp.user.relation.fans.FansFragment;

import kotlin.jvm.functions.Function1;

public final class FansCreatorFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FansCreatorFunction() {
        super();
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
    public final Object invoke(Object creator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument and the receiver both go to the proxy, so a replacement can act on
            // either of them.
            PatchProxyResult result = PatchProxy.proxy(creator, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A creator of any other type throws ClassCastException here.
        return FansFragment.configureComponents((ComponentCreator) creator);
    }
}
