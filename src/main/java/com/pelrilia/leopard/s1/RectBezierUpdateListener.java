/*
 * Hands each ValueAnimator frame to the static RealtimeTranslateAniController.onRectBezierUpdate
 * with fourteen values captured at construction. These are a controller, start and end RectF,
 * start and end centre and radius, a reverse flag, a view, start and end alpha, and a curve width.
 * The listener only stores and forwards them, in declaration order, with the animation appended
 * last.
 */
package com.pelrilia.leopard.s1;

import android.animation.ValueAnimator;
import android.graphics.RectF;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.animation.TripleSphereBezierView;
import com.pelrilia.leopard.chat.input.animation.realtime.RealtimeTranslateAniController;

public final class RectBezierUpdateListener
        implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect patchRedirect;

    public RealtimeTranslateAniController controller;

    /**
     * Both RectF references are kept as given, not copied, so later changes the caller makes to
     * those rectangles are seen by the frames that follow.
     */
    public RectF startRect;

    public RectF endRect;

    public float startCenterX;

    public float startCenterY;

    public float startRadius;

    public float endCenterX;

    public float endCenterY;

    public float endRadius;

    public boolean reverse;

    public TripleSphereBezierView view;

    public float startAlpha;

    public float endAlpha;

    public float curveWidth;

    public RectBezierUpdateListener(RealtimeTranslateAniController controller, RectF startRect, RectF endRect, float startCenterX, float startCenterY, float startRadius, float endCenterX, float endCenterY, float endRadius, boolean reverse, TripleSphereBezierView view, float startAlpha, float endAlpha, float curveWidth) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{controller, startRect, endRect, Float.valueOf(startCenterX), Float.valueOf(startCenterY),
                    Float.valueOf(startRadius), Float.valueOf(endCenterX), Float.valueOf(endCenterY),
                    Float.valueOf(endRadius), Boolean.valueOf(reverse), view, Float.valueOf(startAlpha),
                    Float.valueOf(endAlpha), Float.valueOf(curveWidth)});
            // A non-null ConstructorCode skips all fourteen assignments, leaving the rects,
            // controller and view null, the numbers at 0 and reverse false.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.controller = controller;
        this.startRect = startRect;
        this.endRect = endRect;
        this.startCenterX = startCenterX;
        this.startCenterY = startCenterY;
        this.startRadius = startRadius;
        this.endCenterX = endCenterX;
        this.endCenterY = endCenterY;
        this.endRadius = endRadius;
        this.reverse = reverse;
        this.view = view;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.curveWidth = curveWidth;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ChangeQuickRedirect redirect = patchRedirect;
        // When the patch handles a frame, onRectBezierUpdate is skipped for that frame only; the
        // next frame checks patchRedirect again.
        if (redirect != null
                && PatchProxy.proxy(animation, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        RealtimeTranslateAniController.onRectBezierUpdate(this.controller, this.startRect, this.endRect, this.startCenterX, this.startCenterY, this.startRadius, this.endCenterX, this.endCenterY, this.endRadius, this.reverse, this.view, this.startAlpha, this.endAlpha, this.curveWidth, animation);
    }
}
