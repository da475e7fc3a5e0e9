/*
 * Listens to the lifecycle of the span's rotation animator and acts only on cancel. On cancel, the
 * span's drawable is made fully transparent and the span's last applied angle is reset to 0, so a
 * later start measures its 15-degree step from zero again. Start, end and repeat do nothing.
 */
package com.pelrilia.leopard.chat.stream;

import android.animation.Animator;
import android.support.annotation.NonNull;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api",
        Level = "product", Product = "默认业务")
public class RotatedImageSpan$1
        implements Animator.AnimatorListener {
    final RotatedImageSpan rotatedImageSpan;

    public void onAnimationStart(@NonNull android.animation.Animator animator) {}

    public void onAnimationEnd(@NonNull android.animation.Animator animator) {}

    public void onAnimationCancel(@NonNull android.animation.Animator animator) {
        rotatedImageSpan.hideRotateDrawable();
        RotatedImageSpan.setPrevAnimatorValue(rotatedImageSpan,
                0.0F);
    }

    public void onAnimationRepeat(@NonNull android.animation.Animator animator) {}

    public RotatedImageSpan$1(RotatedImageSpan rotatedimagespan) {
        this.rotatedImageSpan=rotatedimagespan;
    }
}
