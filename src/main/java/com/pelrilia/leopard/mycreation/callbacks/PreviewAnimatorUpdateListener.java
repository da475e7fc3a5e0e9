/*
 * Animator update listener that hands each update to the coordinator's static
 * animateCoverTransition. It passes nine values captured at construction and then the
 * ValueAnimator itself. The captured values are the coordinator, start and end rects, an update
 * callback, a container, start and end floats, and start and end sizes. Among the arguments, only
 * the animator is supplied anew per update. A non-null static quickRedirect can replace the
 * constructor or any single update through PatchProxy.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.widget.FrameLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator;

import kotlin.jvm.functions.Function1;

public final class PreviewAnimatorUpdateListener
implements ValueAnimator.AnimatorUpdateListener {
    public FlashAppMyCreationPreviewCoordinator coordinator;
    /**
     * Fields are public and mutable, so a change made while the animation runs is seen by the next
     * update's call.
     */
    public Rect endRect;
    public int endSize;
    public float endValue;
    public FrameLayout container;
    public Rect startRect;
    public Function1 updateCallback;
    public int startSize;
    public float startValue;

    public static ChangeQuickRedirect quickRedirect;

    public PreviewAnimatorUpdateListener(FlashAppMyCreationPreviewCoordinator coordinator, Rect startRect, Rect endRect, Function1 updateCallback, FrameLayout container, float startValue, float endValue, int startSize, int endSize) {
        if (quickRedirect != null) {
            // The Object[] cannot hold primitives, so the two floats and two ints are boxed. They
            // are passed in constructor order, which differs from the field declaration order.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{coordinator, startRect, endRect, updateCallback, container, Float.valueOf(startValue), Float.valueOf(endValue), Integer.valueOf(startSize), Integer.valueOf(endSize)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.coordinator = coordinator;
        this.startRect = startRect;
        this.endRect = endRect;
        this.updateCallback = updateCallback;
        this.container = container;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startSize = startSize;
        this.endSize = endSize;
    }

    public final void onAnimationUpdate(ValueAnimator animator) {
        // A supported redirect skips only this update's call; later updates check again.
        if ((quickRedirect != null) && (PatchProxy.proxy(animator, this, quickRedirect, "1", ValueAnimator.class, void.class).isSupported)) {
            return;
        }
        // The arguments follow the constructor's parameter order, with the animator appended last.
        FlashAppMyCreationPreviewCoordinator.animateCoverTransition(coordinator, startRect, endRect, updateCallback, container, startValue, endValue, startSize, endSize, animator);
    }
}
