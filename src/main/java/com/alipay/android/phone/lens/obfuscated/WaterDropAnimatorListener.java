/*
 * Feeds each frame of a ValueAnimator into a WaterDropTextLayoutV2: it passes the animated Float
 * to updateWaterDrop and then requests a redraw with postInvalidate, so the animator must produce
 * Float values.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.ValueAnimator;

import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV2;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class WaterDropAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Patch hook shared by all instances; a supported proxy result skips the method body.
     */
    public static ChangeQuickRedirect changeRedirect;
    public final int mode;
    public final WaterDropTextLayoutV2 layout;

    /**
     * A patch-supplied ConstructorCode provides mode and layout in that order, replacing the plain
     * assignments.
     */
    public WaterDropAnimatorListener(WaterDropTextLayoutV2 waterDropTextLayoutV2, int mode) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{waterDropTextLayoutV2, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.layout = (WaterDropTextLayoutV2) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.layout = waterDropTextLayoutV2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null
                && PatchProxy.proxy(valueAnimator, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        // Both modes update the layout the same way.
        if (this.mode != 0) {
            // The cast fails with ClassCastException unless the animator produces Float values, as
            // a ValueAnimator.ofFloat does.
            this.layout.updateWaterDrop(((Float) valueAnimator.getAnimatedValue()).floatValue());
            // postInvalidate asks for a redraw on the view's UI thread, even when the update
            // arrives from another thread.
            this.layout.postInvalidate();
            return;
        }
        this.layout.updateWaterDrop(((Float) valueAnimator.getAnimatedValue()).floatValue());
        this.layout.postInvalidate();
    }
}
