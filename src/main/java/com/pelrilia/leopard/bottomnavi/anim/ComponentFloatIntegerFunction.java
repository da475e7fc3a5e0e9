/*
 * Adapts a two-argument function call into BottomNaviComponent.onDrawerSlide for the held
 * component. While changeQuickRedirect is set, PatchProxy gets the first chance at construction
 * and at each call.
 */
package com.pelrilia.leopard.bottomnavi.anim;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.component.BottomNaviComponent;

import kotlin.jvm.functions.Function2;

public final class ComponentFloatIntegerFunction implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BottomNaviComponent component;

    public ComponentFloatIntegerFunction(BottomNaviComponent c) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When PatchProxy returns constructor code, afterSuper finishes the object and the
            // component field is not assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{c});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = c;
    }

    @Override
    public Object invoke(Object first, Object second) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 and 1 hold the two arguments, slots 2 and 3 their declared types and slot 4
            // the return type: two arguments need five slots.
            Object[] os = new Object[5];
            os[0] = first;
            os[2] = Object.class;
            os[1] = second;
            os[3] = Object.class;
            os[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // The casts throw ClassCastException unless the arguments are a Float and an Integer, in
        // that order.
        return BottomNaviComponent.onDrawerSlide(component, (Float) first, (Integer) second);
    }

}
