/*
 * Turns each angle from the span's rotation animator into the span's drawn rotation, but only in
 * steps. A new angle is applied, and the bound TextView redrawn, only when it differs from the
 * last applied angle by at least 15 degrees.
 */
package com.pelrilia.leopard.chat.stream;

import android.animation.ValueAnimator;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api",
        Level = "product", Product = "默认业务")
public class RotatedImageSpan$2

        implements ValueAnimator.AnimatorUpdateListener {
    final RotatedImageSpan rotatedImageSpan;

    public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        float f = (Float) valueAnimator.getAnimatedValue();
        // Example: with 0 last applied, a value of 10.0 is skipped and 15.3 is applied. A wrap
        // from about 350 back to 1 also passes.
        if ((Math.abs(f - RotatedImageSpan.getPrevAnimatorValue(rotatedImageSpan)) < 15.0F == false)) {
            RotatedImageSpan.setPrevAnimatorValue(rotatedImageSpan,
                    f);
            RotatedImageSpan.setRotation(rotatedImageSpan,f);
            if (RotatedImageSpan.getTextViewWeakRef(rotatedImageSpan).get() != null) {
                ((TextView) RotatedImageSpan.getTextViewWeakRef(rotatedImageSpan).get()).invalidate();
                return;
            }
        }
    }

    public RotatedImageSpan$2(RotatedImageSpan rotatedimagespan) {
        this.rotatedImageSpan=rotatedimagespan;
    }
}
