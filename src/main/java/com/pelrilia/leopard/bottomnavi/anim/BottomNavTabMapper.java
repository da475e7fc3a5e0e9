/*
 * Adapts the component's static tab-click handler to a one-argument Kotlin function. The view and
 * the component are fixed at construction, and the tab arrives with each call. Invoke returns
 * whatever onTabClicked returns. If the hot-patch redirect reports the call as supported, the
 * patch's result is returned and the handler is never reached.
 */
package com.pelrilia.leopard.bottomnavi.anim;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavTab;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;
import com.pelrilia.leopard.bottomnavi.component.BottomNaviComponent;

import kotlin.jvm.functions.Function1;

public final class BottomNavTabMapper implements Function1 {
    // Set by the hot-patch framework; when present, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public BottomNaviComponent component;
    public LeopardBottomNavView view;

    public BottomNavTabMapper(LeopardBottomNavView view, BottomNaviComponent component) {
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
    public final Object invoke(Object tab) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both the parameter type and the return type are given to the proxy as Object,
            // matching this method's erased signature.
            PatchProxyResult result = PatchProxy.proxy(tab, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return BottomNaviComponent.onTabClicked(view, component, (LeopardBottomNavTab) tab);
    }
}
