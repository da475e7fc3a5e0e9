/*
 * Stateless Kotlin Function1 that casts its argument to ComponentBuilder and returns
 * PersonalInfoActivity.configureComponentBuilder of it, unless a patch redirect supplies the
 * result.
 */
package com.pelrilia.leopard.callbacks13;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.person.PersonalInfoActivity;

import kotlin.jvm.functions.Function1;

public final class PersonalInfoBuilderFunction implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;

    public PersonalInfoBuilderFunction() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect == null) {
            // An argument that is not a ComponentBuilder fails here with ClassCastException; null
            // passes the cast unchanged.
            return PersonalInfoActivity.configureComponentBuilder((ComponentBuilder) obj);
        }
        // The raw argument reaches the proxy before any cast, so a supported redirect can accept
        // any type.
        PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Same cast and call as the path without a redirect.
        return PersonalInfoActivity.configureComponentBuilder((ComponentBuilder) obj);
    }
}
