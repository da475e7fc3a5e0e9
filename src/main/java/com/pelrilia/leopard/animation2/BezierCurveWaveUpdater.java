/*
 * Calls the static BezierCurveView.handleFourToOneXUpdate on every ValueAnimator update, supplying
 * the view stored at construction and the animator, unless a hot patch handles the update.
 */
package com.pelrilia.leopard.animation2;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.animation.BezierCurveView;

public final class BezierCurveWaveUpdater implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read on each frame; whatever is stored here, null included, reaches the static handler
     * unchanged.
     */
    public BezierCurveView bezierCurveView;

    public BezierCurveWaveUpdater(BezierCurveView bezierCurveView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A loaded hot patch may take over construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bezierCurveView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.bezierCurveView = bezierCurveView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The hook is checked on every call, so installing or clearing a patch changes behaviour
        // from the next frame on.
        if (redirect != null
                && PatchProxy.proxy(it, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        BezierCurveView.handleFourToOneXUpdate(
            bezierCurveView,
            it);
    }
}
