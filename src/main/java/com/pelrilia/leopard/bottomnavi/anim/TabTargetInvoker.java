/*
 * Packages BottomNaviComponent.finishExpandWidth for a held component, nav view and tab target as
 * a no-argument function, returning that helper's result from invoke. While changeQuickRedirect is
 * set, PatchProxy may take over construction or the call.
 */
package com.pelrilia.leopard.bottomnavi.anim;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;
import com.pelrilia.leopard.bottomnavi.component.BottomNaviComponent;
import com.pelrilia.leopard.bottomnavi.mvi.MainHostTabTarget;

import kotlin.jvm.functions.Function0;

public final class TabTargetInvoker implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BottomNaviComponent component;
    public LeopardBottomNavView navView;
    public MainHostTabTarget target;

    public TabTargetInvoker(BottomNaviComponent c, LeopardBottomNavView v, MainHostTabTarget t) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // All three constructor arguments go to PatchProxy in order. Returned constructor code
            // leaves the fields unassigned by this body.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{c, v, t});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = c;
        this.navView = v;
        this.target = t;
    }

    @Override
    public Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported patch result, even null, is returned without calling finishExpandWidth.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Whatever finishExpandWidth returns is the function's result.
        return BottomNaviComponent.finishExpandWidth(component, navView, target);
    }

}
