/*
 * Frame listener for the fling animation that ZoomImageView$2 starts. On each frame it advances
 * the view's OverScroller and works out how far the scroller moved since the last stored position.
 * It then stores the new position and pans the image by that amount. The ValueAnimator only
 * supplies frames; the motion itself comes from the scroller.
 */
package com.pelrilia.leopard.chat.widget;

import android.animation.ValueAnimator;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ZoomImageView$2$1 implements ValueAnimator.AnimatorUpdateListener {
    final ZoomImageView$2 gestureListener;

    /* 按惯性滑动的进度逐帧平移图片 */
    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator) {
        // computeScrollOffset returns false once the fling has finished, so any later frames of
        // the 500 ms animation do nothing.
        if (ZoomImageView.getScroller(gestureListener.zoomImageView).computeScrollOffset()) {
            int x = ZoomImageView.getScroller(gestureListener.zoomImageView).getCurrX();
            // Example: if the stored X is 100 and the scroller reports 112, then dx is 12 and 112
            // becomes the stored X.
            int dx = x - ZoomImageView.getCurrentX(gestureListener.zoomImageView);
            ZoomImageView.setCurrentX(gestureListener.zoomImageView, x);
            int y = ZoomImageView.getScroller(gestureListener.zoomImageView).getCurrY();
            int dy = y - ZoomImageView.getCurrentY(gestureListener.zoomImageView);
            ZoomImageView.setCurrentY(gestureListener.zoomImageView, y);
            // Zero deltas are skipped, so frames where the scroller did not move cause no matrix
            // update.
            if (dx != 0 || dy != 0) {
                ZoomImageView.invokeTranslationImage(gestureListener.zoomImageView, dx, dy);
            }
        }
    }

    public ZoomImageView$2$1(ZoomImageView$2 listener) {
        gestureListener = listener;
    }
}
