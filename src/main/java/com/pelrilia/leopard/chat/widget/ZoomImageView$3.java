/*
 * Frame listener for the zoom animation in ZoomImageView.scaleAnimation. The animated value is an
 * absolute target scale. It is turned into a factor relative to the matrix's current scale and
 * applied about a fixed pivot, and then the borders are trimmed.
 */
package com.pelrilia.leopard.chat.widget;

import android.animation.ValueAnimator;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ZoomImageView$3 implements ValueAnimator.AnimatorUpdateListener {
    final ZoomImageView zoomImageView;
    final float pivotX;
    final float pivotY;

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator) {
        // Example: a current scale of 1.5 and an animated value of 2.0 give f of about 1.333, so
        // post-scaling lands exactly on 2.0.
        float f = (float) valueanimator.getAnimatedValue() / ZoomImageView.getScaleValue(zoomImageView);
        ZoomImageView.getScaleMatrix(zoomImageView).postScale(f, f, pivotX, pivotY);
        zoomImageView.setImageMatrix(ZoomImageView.getScaleMatrix(zoomImageView));
        ZoomImageView.invokeRemoveBorder(zoomImageView);
    }

    public ZoomImageView$3(ZoomImageView view, float x, float y) {
        zoomImageView = view;
        pivotX = x;
        pivotY = y;
    }
}
