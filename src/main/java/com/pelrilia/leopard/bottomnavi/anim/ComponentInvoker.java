/*
 * Wraps the held component as a no-argument function whose call returns what
 * BottomNaviComponent.restoreAfterNormalSwitch gives for it. While changeQuickRedirect is set,
 * PatchProxy may take over construction or the call.
 */
package com.pelrilia.leopard.bottomnavi.anim;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.component.BottomNaviComponent;

import kotlin.jvm.functions.Function0;

public final class ComponentInvoker implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BottomNaviComponent component;

    public ComponentInvoker(BottomNaviComponent c) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Returned constructor code finishes the object through afterSuper, and then the
            // component field is left unassigned by this body.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{c});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = c;
    }

    @Override
    public Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported patch result is returned as is, so the static helper is not called at
            // all.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return BottomNaviComponent.restoreAfterNormalSwitch(component);
    }

}
