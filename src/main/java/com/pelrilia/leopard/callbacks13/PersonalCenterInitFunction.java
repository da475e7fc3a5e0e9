/*
 * Kotlin one-argument function that forwards a ComponentBuilder to
 * PersonalCenterActivity.configureInfoComponent and returns its result, holding no state of its
 * own. Under index "1", a patch in changeQuickRedirect can supply the result instead.
 */
package com.pelrilia.leopard.callbacks13;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.person.PersonalCenterActivity;

import kotlin.jvm.functions.Function1;

public final class PersonalCenterInitFunction implements Function1 {
    // Set by the hot-patch runtime to redirect calls to patched code
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No parameters, so PatchProxy gets no argument array, and with no fields there is nothing for
     * the early return to skip.
     */
    public PersonalCenterInitFunction() {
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
    public final Object invoke(Object builder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(builder, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return PersonalCenterActivity.configureInfoComponent((ComponentBuilder) builder);
    }
}
