/*
 * Handles the end of three animations on a WaterDropTextLayoutV3, chosen by animationType. Type 0
 * ends an expand: it moves the layout to state 4 and runs any pending task once. Type 1 ends a
 * collapse: it resets the expand sizes and flags, cancels the secondary expand animator, hides the
 * expand and overlay views and moves to state 9. Any other type ends the secondary expand by
 * clearing expanding and setting expandDone. The listener changes the layout's fields directly
 * instead of going through layout methods, except for changeState.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV3;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class WaterDropAnimatorListener3 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * 0 handles expand, 1 handles collapse, and any other value handles the secondary expand; the
     * value is fixed at construction.
     */
    public final int animationType;
    public final WaterDropTextLayoutV3 itemLayout;

    public WaterDropAnimatorListener3(WaterDropTextLayoutV3 waterDropTextLayoutV3, int i) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{waterDropTextLayoutV3, Integer.valueOf(i)});
            // Index 0 of the hook's field values holds animationType and index 1 holds itemLayout.
            if (constructorCode != null) {
                this.animationType = (Integer) constructorCode.getFieldValue(0);
                this.itemLayout = (WaterDropTextLayoutV3) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.animationType = i;
        this.itemLayout = waterDropTextLayoutV3;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Skips all handling when the static redirect hook is set and reports the call as handled.
        if (quickRedirect == null || !PatchProxy.proxy(animator, this, quickRedirect, "1", Animator.class, void.class).isSupported) {
            switch (this.animationType) {
                case 0:
                    WaterDropTextLayoutV3 waterDropTextLayoutV3 = this.itemLayout;
                    LogCatLog.d("WaterDropTextLayoutV3", "expand, onAnimationEnd, mState=" + waterDropTextLayoutV3.state + ", mid=" + waterDropTextLayoutV3.mid + ", mPendingTypeTextRunnable != null is " + (waterDropTextLayoutV3.pendingRunnable != null));
                    // The state changes to 4 before the pending task runs, so that task already
                    // sees the new state.
                    waterDropTextLayoutV3.changeState(4);
                    if (waterDropTextLayoutV3.pendingRunnable != null) {
                        // The task runs once and is then cleared. If the task sets a new
                        // pendingRunnable while it runs, the next line clears that new value too.
                        waterDropTextLayoutV3.pendingRunnable.run();
                        waterDropTextLayoutV3.pendingRunnable = null;
                        return;
                    }
                    return;
                case 1:
                    WaterDropTextLayoutV3 collapsingLayout = this.itemLayout;
                    LogCatLog.d("WaterDropTextLayoutV3", "collapse, onAnimationEnd, mState=" + collapsingLayout.state);
                    // Reset the expand geometry and hide the drop views
                    collapsingLayout.startWidth = 0;
                    collapsingLayout.startHeight = 0;
                    collapsingLayout.currentWidth = 0.0f;
                    collapsingLayout.currentHeight = 0.0f;
                    collapsingLayout.targetWidth = 0;
                    collapsingLayout.targetHeight = 0;
                    collapsingLayout.expandDone = false;
                    collapsingLayout.expanding = false;
                    // The secondary expand animator is cancelled and its reference dropped, so a
                    // later expand starts without one.
                    ValueAnimator secondaryAnimator = collapsingLayout.secondaryExpandAnimator;
                    if (secondaryAnimator != null) {
                        secondaryAnimator.cancel();
                        collapsingLayout.secondaryExpandAnimator = null;
                    }
                    // Scale and alpha are restored to 1 so the hidden view starts
                    // from its default look on the next expand.
                    collapsingLayout.expandView.setVisibility(View.GONE);
                    collapsingLayout.expandView.setScaleX(1.0f);
                    collapsingLayout.expandView.setScaleY(1.0f);
                    collapsingLayout.expandView.setAlpha(1.0f);
                    collapsingLayout.overlayView.setVisibility(View.GONE);
                    // State 9 is set only after the views are hidden. postInvalidate then requests
                    // a redraw and may be called off the UI thread.
                    collapsingLayout.changeState(9);
                    collapsingLayout.postInvalidate();
                    return;
                default:
                    WaterDropTextLayoutV3 waterDropTextLayoutV32 = this.itemLayout;
                    LogCatLog.d("WaterDropTextLayoutV3", "secondaryExpand, onAnimationEnd, mid=" + waterDropTextLayoutV32.mid);
                    // Only the two flags change here; the layout state is left as it is before the
                    // redraw is requested.
                    waterDropTextLayoutV32.expanding = false;
                    waterDropTextLayoutV32.expandDone = true;
                    waterDropTextLayoutV32.postInvalidate();
                    return;
            }
        }
    }
}
