/*
 * Manages the large fun-fact card's visibility around a show animation. The view is made visible
 * as soon as the animation starts and again when it ends; after that, an optional card animation
 * listener is told the animation is done. Repeats are ignored, and both fields come from the
 * constructor.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.view.View;
import android.view.animation.Animation;

import com.alipay.android.phone.lens.obfuscated.TypewriterAnimationCallback;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class LargeCardVisibleAnimationListener implements Animation.AnimationListener {

    // Set by the hot-patch runtime; when present, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    public FunFactStarNewLargeView.LargeCardAnimationListener listener;




    public FunFactStarNewLargeView view;

    /**
     * If a hot-patch constructor is supplied, afterSuper runs and the constructor returns before
     * view and listener are stored, leaving both null.
     */
    public LargeCardVisibleAnimationListener(FunFactStarNewLargeView view2, TypewriterAnimationCallback listener2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view2, listener2});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view2;
        this.listener = listener2;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(animation, this, redirect, "1", Animation.class, void.class).isSupported) {
            return;
        }
        // Setting VISIBLE again at the end keeps the card shown even if its visibility was changed
        // while the animation ran. The listener is called only afterwards.
        this.view.setVisibility(View.VISIBLE);
        if (this.listener != null) {
            this.listener.onAnimationEnd();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(animation, this, redirect, "2", Animation.class, void.class).isSupported) {
            return;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(animation, this, redirect, "3", Animation.class, void.class).isSupported) {
            return;
        }
        // Making the view visible at start lets the animation be seen from its first frame. The
        // view must be non-null by this point.
        this.view.setVisibility(View.VISIBLE);
    }
}
