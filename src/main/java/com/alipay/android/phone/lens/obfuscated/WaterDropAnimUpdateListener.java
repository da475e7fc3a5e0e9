/*
 * Moves a WaterDropTextLayoutV3's rectangle toward its target on each animation frame. The
 * animator's value is used as a ratio to interpolate the layout's offsets from the start point
 * given at construction to the layout's current targetRectX and targetRectY, and then a redraw is
 * requested.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.ValueAnimator;

import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV3;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class WaterDropAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public WaterDropTextLayoutV3 layout;
    public float startX;
    public float startY;

    public WaterDropAnimUpdateListener(WaterDropTextLayoutV3 layout, float startX, float startY) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layout, Float.valueOf(startX), Float.valueOf(startY)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.layout = layout;
        this.startX = startX;
        this.startY = startY;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        int zero = WaterDropTextLayoutV3.ZERO;
        WaterDropTextLayoutV3 layout = this.layout;
        // The animator must produce Float values, since they are cast directly; a ratio of 0 keeps
        // the start point and 1 reaches the target.
        float ratio = ((Float) animation.getAnimatedValue()).floatValue();
        float targetX = layout.targetRectX;
        float startX = this.startX;
        // This is linear interpolation: with startX 10, targetX 110 and ratio 0.25, the offset
        // becomes 10 + 100 × 0.25 = 35. Targets are read on every frame, so a target that moves is
        // followed mid-animation.
        layout.rectXOffset = startX + (targetX - startX) * ratio;
        float targetY = layout.targetRectY;
        float startY = this.startY;
        layout.rectYOffset = startY + ratio * (targetY - startY);
        layout.postInvalidate();
    }
}
