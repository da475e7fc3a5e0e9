/*
 * Kotlin no-argument function that returns PersonalCenterActivity.createThemeInfoComponent and
 * captures no state. A patch in changeQuickRedirect can answer under index "1" through the
 * no-argument PatchProxy overload.
 */
package com.pelrilia.leopard.callbacks13;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.person.PersonalCenterActivity;

import kotlin.jvm.functions.Function0;

public final class PersonalCenterSupplier implements Function0 {
    // Set by the hot-patch runtime to redirect calls to patched code
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * With no parameters or fields, the patch path only differs by running afterSuper.
     */
    public PersonalCenterSupplier() {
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
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return PersonalCenterActivity.createThemeInfoComponent();
    }
}
