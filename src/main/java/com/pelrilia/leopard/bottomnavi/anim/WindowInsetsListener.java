/*
 * Handles window insets for a host view by delegating to
 * BottomNaviComponent.onBottomNavInsetsApplied with the held component and nav view, and returns
 * the insets that helper gives back. While changeQuickRedirect is set, PatchProxy may take over
 * construction or each dispatch.
 */
package com.pelrilia.leopard.bottomnavi.anim;

import android.view.View;
import android.view.WindowInsets;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;
import com.pelrilia.leopard.bottomnavi.component.BottomNaviComponent;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BottomNaviComponent component;
    public LeopardBottomNavView navView;

    public WindowInsetsListener(BottomNaviComponent c, LeopardBottomNavView v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Returned constructor code finishes construction through afterSuper, leaving both
            // fields unassigned by this body.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{c, v});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = c;
        this.navView = v;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View host, WindowInsets raw) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 and 1 carry host and raw, slots 2 and 3 their types, and slot 4 the
            // WindowInsets return type.
            Object[] os = new Object[5];
            os[0] = host;
            os[2] = View.class;
            os[1] = raw;
            os[3] = WindowInsets.class;
            os[4] = WindowInsets.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                // The patched result must be a WindowInsets or null, or this cast throws
                // ClassCastException.
                return (WindowInsets) result.result;
            }
        }
        // The helper gets the host view from the callback and the nav view held here as separate
        // arguments.
        return BottomNaviComponent.onBottomNavInsetsApplied(component, navView, host, raw);
    }

}
