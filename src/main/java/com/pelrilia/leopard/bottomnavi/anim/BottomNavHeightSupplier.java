/*
 * Holds the finishing step of the flat-to-normal transition as a no-argument Kotlin function. It
 * captures a view, a height and the component. On invoke it passes all three to the component's
 * static finish method and returns that method's result. If the hot-patch redirect supports the
 * call, it can replace construction or invoke. In that case invoke returns the patch's result
 * instead.
 */
package com.pelrilia.leopard.bottomnavi.anim;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;
import com.pelrilia.leopard.bottomnavi.component.BottomNaviComponent;

import kotlin.jvm.functions.Function0;

public final class BottomNavHeightSupplier implements Function0 {
    // Set by the hot-patch framework; when present, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public BottomNaviComponent component;
    public float height;
    public LeopardBottomNavView view;

    public BottomNavHeightSupplier(LeopardBottomNavView view, float height, BottomNaviComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The float height is boxed with Float.valueOf because the proxy takes its arguments
            // as an Object array. The array order of view, height and component matches the
            // constructor's parameters.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, Float.valueOf(height), component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.height = height;
        this.component = component;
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
        // Function0 is used raw, so the result comes back as a plain Object, unchanged from
        // whatever finishFlatToNormal returns.
        return BottomNaviComponent.finishFlatToNormal(view, height, component);
    }
}
