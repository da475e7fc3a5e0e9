/*
 * Stateless Kotlin Function0 that returns PersonalDataHelper.getSharedLogger(), or the result of a
 * patch redirect when one is set and supports the call.
 */
package com.pelrilia.leopard.callbacks13;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.person.PersonalDataHelper;

import kotlin.jvm.functions.Function0;

public final class PersonalDataSupplier implements Function0 {
    public static ChangeQuickRedirect $redirectTarget;

    public PersonalDataSupplier() {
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
        // With no redirect, the helper call runs directly.
        if (changeQuickRedirect == null) {
            return PersonalDataHelper.getSharedLogger();
        }
        // Only this instance goes to the proxy, since invoke takes no arguments; an unsupported
        // result leads to the same getSharedLogger call.
        PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return PersonalDataHelper.getSharedLogger();
    }
}
