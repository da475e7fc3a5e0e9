/*
 * Wraps a PersonalCenterActivity as a one-argument Kotlin function: invoke takes a
 * ComponentCreator and returns what PersonalCenterActivity.addComponents yields for the stored
 * activity and that creator. A set changeQuickRedirect lets a patch take over construction or
 * invoke.
 */
package com.pelrilia.leopard.callbacks13;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.person.PersonalCenterActivity;

import kotlin.jvm.functions.Function1;

public final class PersonalCenterFunction implements Function1 {
    // Hot-patch hook; while set, a patch may take over any member below
    public static ChangeQuickRedirect changeQuickRedirect;
    public PersonalCenterActivity activity;

    public PersonalCenterFunction(PersonalCenterActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            // A non-null result means the patch handles construction, and the activity field is
            // then not assigned by this constructor.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            // When the patch reports it handled the call, its result replaces the addComponents
            // result entirely.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be a ComponentCreator or null, since any other type throws
        // ClassCastException at this cast.
        return PersonalCenterActivity.addComponents(this.activity, (ComponentCreator) o);
    }
}
