/*
 * Stateless Kotlin Function1 that casts its argument to ComponentCreator and returns
 * PersonalInfoActivity.addDefaultComponent of it, or a patch-supplied result when the redirect
 * supports the call.
 */
package com.pelrilia.leopard.callbacks13;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.person.PersonalInfoActivity;

import kotlin.jvm.functions.Function1;

public final class PersonalInfoCreatorFunction implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;

    public PersonalInfoCreatorFunction() {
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
            // A non-ComponentCreator argument throws ClassCastException here; null is cast and
            // passed on.
            return PersonalInfoActivity.addDefaultComponent((ComponentCreator) obj);
        }
        // The argument goes to the proxy uncast, with Object.class as its declared type.
        PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // With an unsupported redirect, the same cast and call run as above.
        return PersonalInfoActivity.addDefaultComponent((ComponentCreator) obj);
    }
}
