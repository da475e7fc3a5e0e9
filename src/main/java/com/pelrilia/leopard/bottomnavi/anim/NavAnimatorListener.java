/*
 * Forwards each ValueAnimator frame to BottomNaviComponent.applyBounceScale with the nav view and
 * component captured at construction. While changeQuickRedirect is set, PatchProxy may handle
 * construction or any frame instead.
 */
package com.pelrilia.leopard.bottomnavi.anim;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;
import com.pelrilia.leopard.bottomnavi.component.BottomNaviComponent;

public final class NavAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LeopardBottomNavView navView;

    public BottomNaviComponent component;

    public NavAnimatorListener(LeopardBottomNavView v, BottomNaviComponent c) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Returned constructor code finishes construction through afterSuper, leaving navView
            // and component unassigned by this body.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{v, c});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.navView = v;
        this.component = c;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator anim) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(anim, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        // The animator itself is passed on rather than a value read from it, and the nav view
        // comes before the component.
        BottomNaviComponent.applyBounceScale(navView, component, anim);
    }

}
