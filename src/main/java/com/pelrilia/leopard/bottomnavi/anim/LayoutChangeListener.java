/*
 * Routes layout changes of a view to BottomNaviComponent.applyHostBoundsChange for the held
 * component, passing the new left, top, right and bottom and then the old four unchanged. While
 * changeQuickRedirect is set, PatchProxy may take over construction or each callback.
 */
package com.pelrilia.leopard.bottomnavi.anim;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.bottomnavi.component.BottomNaviComponent;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BottomNaviComponent component;

    public LayoutChangeListener(BottomNaviComponent c) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{c});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = c;
    }

    @Override
    public void onLayoutChange(View view, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Nine arguments need 2 × 9 + 1 = 19 slots: values at 0 to 8, their types at 9 to 17
            // and the void return type at 18. The ints are autoboxed when stored.
            Object[] os = new Object[19];
            os[0] = view;
            os[9] = View.class;
            os[1] = l;
            os[10] = int.class;
            os[2] = t;
            os[11] = int.class;
            os[3] = r;
            os[12] = int.class;
            os[4] = b;
            os[13] = int.class;
            os[5] = ol;
            os[14] = int.class;
            os[6] = ot;
            os[15] = int.class;
            os[7] = or;
            os[16] = int.class;
            os[8] = ob;
            os[17] = int.class;
            os[18] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        // The order matches the listener callback, new bounds first and old bounds after, so the
        // helper can compare them.
        BottomNaviComponent.applyHostBoundsChange(component, view, l, t, r, b, ol, ot, or, ob);
    }

}
