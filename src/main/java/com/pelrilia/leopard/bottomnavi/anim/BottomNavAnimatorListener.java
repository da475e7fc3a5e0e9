/*
 * Forwards each frame of a ValueAnimator to the bottom navigation component's flat-to-normal frame
 * handler, using the component captured at construction. A set redirect can take over either the
 * constructor or the update callback. When the proxy reports the call as supported, the local body
 * is skipped.
 */
package com.pelrilia.leopard.bottomnavi.anim;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.bottomnavi.component.BottomNaviComponent;

public final class BottomNavAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    // Set by the hot-patch framework; when present, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the component handed to the frame handler on every update. The assignment that sets
     * it is skipped when a patch's constructor code takes over construction.
     */
    public BottomNaviComponent component;

    public BottomNavAnimatorListener(BottomNaviComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(valueAnimator, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        // The static handler receives both the component and the animator, so it can read the
        // current frame's animated value from the animator itself.
        BottomNaviComponent.onFlatToNormalFrame(component, valueAnimator);
    }
}
