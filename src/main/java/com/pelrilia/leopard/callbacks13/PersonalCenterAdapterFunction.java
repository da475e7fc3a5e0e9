/*
 * Kotlin one-argument function that passes the captured PersonalCenterActivity and a
 * ComponentBuilder to PersonalCenterActivity.addEnterListComponent and returns its result. Under
 * index "1", a patch in changeQuickRedirect can supply the result instead.
 */
package com.pelrilia.leopard.callbacks13;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.person.PersonalCenterActivity;

import kotlin.jvm.functions.Function1;

public final class PersonalCenterAdapterFunction implements Function1 {
    // Set by the hot-patch runtime to redirect calls to patched code
    public static ChangeQuickRedirect changeQuickRedirect;
    public PersonalCenterActivity activity;

    /**
     * A patch ConstructorCode makes the constructor run afterSuper and return before activity is
     * stored.
     */
    public PersonalCenterAdapterFunction(PersonalCenterActivity activity) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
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
        return PersonalCenterActivity.addEnterListComponent(activity, (ComponentBuilder) builder);
    }
}
