/*
 * Drives a water-drop text layout from a ValueAnimator: on each frame, the animated value is
 * handed to updateWaterDrop and a redraw is requested with postInvalidate. A ChangeQuickRedirect
 * may take over each update first.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.ValueAnimator;

import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV3;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class WaterDropAnimatorListener2 implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect quickRedirect;
    public final int mode;
    public final WaterDropTextLayoutV3 layout;

    public WaterDropAnimatorListener2(WaterDropTextLayoutV3 waterDropTextLayoutV3, int i) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{waterDropTextLayoutV3, Integer.valueOf(i)});
            if (code != null) {
                // A returned ConstructorCode supplies the fields in slot order mode then layout,
                // in place of the arguments.
                this.mode = (Integer) code.getFieldValue(0);
                this.layout = (WaterDropTextLayoutV3) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = i;
        this.layout = waterDropTextLayoutV3;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null
                && PatchProxy.proxy(valueAnimator, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        if (this.mode != 0) {
            // getAnimatedValue is cast to Float, so the animator must produce float values, as one
            // made by ValueAnimator.ofFloat does; an int animator would throw ClassCastException
            // here.
            this.layout.updateWaterDrop((Float) valueAnimator.getAnimatedValue());
            // postInvalidate schedules the redraw on the UI thread, so it works whichever thread
            // delivers the update.
            this.layout.postInvalidate();
        } else {
            this.layout.updateWaterDrop((Float) valueAnimator.getAnimatedValue());
            this.layout.postInvalidate();
        }
    }
}
