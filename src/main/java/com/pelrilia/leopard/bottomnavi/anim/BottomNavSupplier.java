/*
 * Wraps a view and the component in a no-argument Kotlin function. Its invoke calls the
 * component's static normal-to-flat finish method and returns that result. When the redirect is
 * set and the proxy supports the call, the patch's result is returned instead. A non-null
 * constructor code runs its afterSuper hook on this instance and skips the field assignments.
 */
package com.pelrilia.leopard.bottomnavi.anim;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;
import com.pelrilia.leopard.bottomnavi.component.BottomNaviComponent;

import kotlin.jvm.functions.Function0;

public final class BottomNavSupplier implements Function0 {
    // Set by the hot-patch framework; when present, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public BottomNaviComponent component;
    public LeopardBottomNavView view;

    public BottomNavSupplier(LeopardBottomNavView view, BottomNaviComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.component = component;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Invoke passes the id "1" while the constructor passes "0", so a patch can replace each
        // of the two methods separately.
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The result of finishNormalToFlat is returned as is, and the caller of the function
        // receives it untyped.
        return BottomNaviComponent.finishNormalToFlat(view, component);
    }
}
