/*
 * Gesture listener that turns horizontal flings into begin and end calls on a container's
 * EmeraldEyesGestureListener. containerType picks whether the container is read as a
 * BaseFunFactContainer or a NonScrollableRecyclerView, and both paths apply the same rule using
 * that container's touchSlop and minFlingVelocity. A right-to-left swipe calls onGestureBegin and
 * a left-to-right swipe calls onGestureEnd. onDown claims every down event unless a patch answers.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.alipay.android.phone.lens.emerald.interfaces.EmeraldEyesGestureListener;
import com.alipay.android.phone.lens.emerald.widgets.funfact.BaseFunFactContainer;
import com.alipay.android.phone.lens.emerald.widgets.recycler.NonScrollableRecyclerView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 0: the container is a BaseFunFactContainer, otherwise a NonScrollableRecyclerView
    public final int containerType;
    /**
     * Must be a NonScrollableRecyclerView when containerType is nonzero and a BaseFunFactContainer
     * when it is 0; otherwise the cast in onFling throws ClassCastException.
     */
    public final ViewGroup container;

    /**
     * If the patch returns a ConstructorCode, containerType and container come from its field
     * values 0 and 1 instead of the arguments.
     */
    public SwipeGestureListener(ViewGroup container, int containerType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container, Integer.valueOf(containerType)});
            if (code != null) {
                this.containerType = (Integer) code.getFieldValue(0);
                this.container = (ViewGroup) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.containerType = containerType;
        this.container = container;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(e, this, redirect, "1", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[9];
            args[0] = e1;
            args[4] = MotionEvent.class;
            args[1] = e2;
            args[5] = MotionEvent.class;
            args[2] = velocityX;
            args[6] = float.class;
            args[3] = velocityY;
            args[7] = float.class;
            args[8] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (this.containerType != 0) {
            float distanceX = e2.getX() - e1.getX();
            float distanceY = e2.getY() - e1.getY();
            // Only mainly horizontal flings count; an equal split, such as 50 by 50 pixels, is
            // treated as vertical and returns false.
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                float absDistanceX = Math.abs(distanceX);
                NonScrollableRecyclerView recyclerView = (NonScrollableRecyclerView) this.container;
                // Both thresholds are strict; for example, a 200 pixel swipe with touchSlop 24
                // passes, but a velocity exactly equal to minFlingVelocity does not.
                if (absDistanceX > recyclerView.touchSlop && Math.abs(velocityX) > recyclerView.minFlingVelocity) {
                    // A positive distance means the finger moved right; for example, x going from
                    // 100 to 300 gives 200 and ends the gesture.
                    if (distanceX > 0.0F) {
                        LogCatLog.d("NonScrollableRecyclerView", "onSwipeLeftToRight");
                        EmeraldEyesGestureListener listener = recyclerView.gestureListener;
                        if (listener != null) {
                            listener.onGestureEnd();
                        }
                    } else {
                        LogCatLog.d("NonScrollableRecyclerView", "onSwipeRightToLeft");
                        EmeraldEyesGestureListener listener = recyclerView.gestureListener;
                        if (listener != null) {
                            listener.onGestureBegin();
                        }
                    }
                    // The fling counts as consumed even when no gesture listener is set.
                    return true;
                }
            }
            // Vertical, short or slow flings are left unhandled.
            return false;
        }
        // Same rule as the recycler branch, with thresholds and listener read from the fun fact
        // container.
        float distanceX = e2.getX() - e1.getX();
        float distanceY = e2.getY() - e1.getY();
        if (Math.abs(distanceX) > Math.abs(distanceY)) {
            float absDistanceX = Math.abs(distanceX);
            BaseFunFactContainer funFactContainer = (BaseFunFactContainer) this.container;
            // Both thresholds are strict here as well, taken from this container's own touchSlop
            // and minFlingVelocity.
            if (absDistanceX > funFactContainer.touchSlop && Math.abs(velocityX) > funFactContainer.minFlingVelocity) {
                if (distanceX > 0.0F) {
                    LogCatLog.d("BaseFunFactContainer", "onSwipeLeftToRight");
                    EmeraldEyesGestureListener listener = funFactContainer.gestureListener;
                    if (listener != null) {
                        listener.onGestureEnd();
                    }
                } else {
                    LogCatLog.d("BaseFunFactContainer", "onSwipeRightToLeft");
                    EmeraldEyesGestureListener listener = funFactContainer.gestureListener;
                    if (listener != null) {
                        listener.onGestureBegin();
                    }
                }
                // As in the recycler branch, the fling is consumed whether or not a listener
                // exists.
                return true;
            }
        }
        // Falls through to false for flings that are mainly vertical or below either threshold.
        return false;
    }
}
