/*
 * Function1 adapter tied to one MyCollectionFragment: it casts its argument to ComponentBuilder
 * and returns MyCollectionFragment.configureBuilder for the stored fragment and that builder. The
 * fragment is captured once in the constructor and reused on every call. When PatchProxy reports
 * the call supported, the patch result is returned instead.
 */
package com.pelrilia.leopard.fragmentbinding;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.fragment.record.MyCollectionFragment;

import kotlin.jvm.functions.Function1;

public final class MyCollectionBuilderMapper implements Function1 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null if a ConstructorCode ends the constructor early, and is then passed to
     * configureBuilder as null.
     */
    public MyCollectionFragment fragment;

    public MyCollectionBuilderMapper(MyCollectionFragment myCollectionFragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{myCollectionFragment});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = myCollectionFragment;
    }

    @Override
    public final Object invoke(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A null argument passes the cast; any other argument that is not a ComponentBuilder
        // throws ClassCastException before the fragment method runs.
        return MyCollectionFragment.configureBuilder(fragment, (ComponentBuilder) o);
    }
}
