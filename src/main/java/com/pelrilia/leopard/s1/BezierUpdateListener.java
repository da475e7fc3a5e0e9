/*
 * Forwards every frame of a ValueAnimator to the static
 * RealtimeTranslateAniController.onBezierUpdate, along with a start point, end point, two control
 * points, a progress value and a view, all captured at construction. The listener holds no logic
 * of its own: the constructor writes the fields once and each frame reads them back. A hot patch
 * installed in patchRedirect can take over either method.
 */
package com.pelrilia.leopard.s1;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.animation.TripleSphereBezierView;
import com.pelrilia.leopard.chat.input.animation.realtime.RealtimeTranslateAniController;

public final class BezierUpdateListener
        implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Static hook shared by all instances. While it is null, both the constructor and
     * onAnimationUpdate run their own bodies.
     */
    public static ChangeQuickRedirect patchRedirect;

    public float startX;

    public float startY;

    public float endX;

    public float endY;

    public TripleSphereBezierView view;

    public float control1X;

    public float control1Y;

    public float control2X;

    public float control2Y;

    public float progress;

    public BezierUpdateListener(float startX, float startY, float endX, float endY, TripleSphereBezierView view, float control1X, float control1Y, float control2X, float control2Y, float progress) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Float.valueOf(startX), Float.valueOf(startY), Float.valueOf(endX), Float.valueOf(endY), view,
                    Float.valueOf(control1X), Float.valueOf(control1Y), Float.valueOf(control2X),
                    Float.valueOf(control2Y), Float.valueOf(progress)});
            // A non-null ConstructorCode means the patch built the object, so the assignments
            // below are skipped and every field keeps its default of 0 or null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.view = view;
        this.control1X = control1X;
        this.control1Y = control1Y;
        this.control2X = control2X;
        this.control2Y = control2Y;
        this.progress = progress;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ChangeQuickRedirect redirect = patchRedirect;
        // When the patch reports isSupported, this frame is consumed here and onBezierUpdate is
        // not called.
        if (redirect != null
                && PatchProxy.proxy(animation, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        RealtimeTranslateAniController.onBezierUpdate(this.startX, this.startY, this.endX, this.endY, this.view, this.control1X, this.control1Y, this.control2X, this.control2Y, this.progress, animation);
    }
}
