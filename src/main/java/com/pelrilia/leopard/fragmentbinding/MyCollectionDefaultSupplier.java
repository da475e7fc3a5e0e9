/*
 * Function0 tied to one MyCollectionFragment that returns MyCollectionFragment.createComponent for
 * that fragment each time it is invoked. The fragment is captured once in the constructor. When
 * PatchProxy reports the call supported, the patch result is returned instead and the fragment
 * method is skipped.
 */
package com.pelrilia.leopard.fragmentbinding;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.MyCollectionFragment;

import kotlin.jvm.functions.Function0;

public final class MyCollectionDefaultSupplier implements Function0 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null if a ConstructorCode ends the constructor early, and is then passed to
     * createComponent as null.
     */
    public MyCollectionFragment fragment;

    public MyCollectionDefaultSupplier(MyCollectionFragment myCollectionFragment) {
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
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Each invocation calls the fragment method again; nothing is cached here.
        return MyCollectionFragment.createComponent(fragment);
    }
}
