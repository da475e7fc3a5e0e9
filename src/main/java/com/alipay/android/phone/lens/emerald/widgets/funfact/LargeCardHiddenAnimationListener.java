/*
 * Reacts to the end of a hide animation on the large fun-fact card. When the animation ends, it
 * makes the card view invisible and then tells an optional card animation listener that the
 * animation finished. Start and repeat events do nothing beyond the hot-patch check. The view and
 * listener are fixed by the constructor.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.view.View;
import android.view.animation.Animation;

import com.alipay.android.phone.lens.obfuscated.TypewriterCallbackAdapter;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class LargeCardHiddenAnimationListener implements Animation.AnimationListener {

    // Set by the hot-patch runtime; when present, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    public FunFactStarNewLargeView.LargeCardAnimationListener listener;




    public FunFactStarNewLargeView view;

    /**
     * The adapter argument is stored as the card's LargeCardAnimationListener. When the hot-patch
     * path returns constructor code, neither field is assigned.
     */
    public LargeCardHiddenAnimationListener(FunFactStarNewLargeView view2, TypewriterCallbackAdapter listener2) {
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
        // INVISIBLE, unlike GONE, keeps the card's layout space. The view is hidden before the
        // listener runs, so the listener sees the final state; view must not be null here.
        this.view.setVisibility(View.INVISIBLE);
        // The listener is optional; when it is null, the callback is simply skipped.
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
    }
}
