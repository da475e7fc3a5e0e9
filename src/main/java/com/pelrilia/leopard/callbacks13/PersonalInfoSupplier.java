/*
 * Stateless Kotlin Function0 that returns PersonalInfoActivity.createPersonalInfoComponent(), or a
 * patch result when a redirect is set and supports the call.
 */
package com.pelrilia.leopard.callbacks13;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.person.PersonalInfoActivity;

import kotlin.jvm.functions.Function0;

public final class PersonalInfoSupplier implements Function0 {
    /**
     * Static, so one assignment redirects every instance at once.
     */
    public static ChangeQuickRedirect $redirectTarget;

    public PersonalInfoSupplier() {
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
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect == null) {
            return PersonalInfoActivity.createPersonalInfoComponent();
        }
        // Only this instance is passed, since the supplier carries no state; an unsupported result
        // falls through to the same factory call.
        PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return PersonalInfoActivity.createPersonalInfoComponent();
    }
}
