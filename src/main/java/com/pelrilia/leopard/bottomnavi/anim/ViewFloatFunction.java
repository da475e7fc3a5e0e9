/*
 * Adapts a two-argument function into BottomNaviComponent.applyPillStrokeAlpha, passing a fixed
 * index captured at construction followed by the call's View and Float arguments. While
 * changeQuickRedirect is set, PatchProxy may take over construction or each call.
 */
package com.pelrilia.leopard.bottomnavi.anim;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.component.BottomNaviComponent;

import kotlin.jvm.functions.Function2;

public final class ViewFloatFunction implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int index;

    public ViewFloatFunction(int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The int index is boxed with Integer.valueOf so it fits PatchProxy's Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(i)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.index = i;
    }

    @Override
    public Object invoke(Object view, Object alpha) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Two arguments give five slots: values at 0 and 1, their declared types at 2 and 3,
            // and the return type at slot 4.
            Object[] os = new Object[5];
            os[0] = view;
            os[2] = Object.class;
            os[1] = alpha;
            os[3] = Object.class;
            os[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // The casts throw ClassCastException unless the arguments are a View and then a Float.
        return BottomNaviComponent.applyPillStrokeAlpha(index, (View) view, (Float) alpha);
    }

}
