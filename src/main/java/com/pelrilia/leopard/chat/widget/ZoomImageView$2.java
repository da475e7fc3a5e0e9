/*
 * Tap, double-tap, drag and fling handling for ZoomImageView, attached to its GestureDetector.
 * Single taps go to the click listener the view holds, and double taps start the toggle zoom
 * animation. Drags pan the image only when it is away from its initial scale. Flings start an
 * OverScroller fling that ZoomImageView$2$1 plays out over a 500 ms animation. The scroller, the
 * current fling position and the translation animator belong to the view and are reached through
 * its static accessors.
 */
package com.pelrilia.leopard.chat.widget;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.utils.LoggerUtils;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ZoomImageView$2 extends GestureDetector.SimpleOnGestureListener {
    final ZoomImageView zoomImageView;

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        LoggerUtils.i("LP_ZoomImageView", "onSingleTapConfirmed");
        // GestureDetector confirms a single tap only after ruling out a double tap, so the click
        // fires with a short delay.
        if (ZoomImageView.getOnClickListener(zoomImageView) != null) {
            ZoomImageView.getOnClickListener(zoomImageView).onClick(zoomImageView);
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        LoggerUtils.i("LP_ZoomImageView", "onDoubleTap");
        ZoomImageView.invokeDoubleDrowScale(zoomImageView, event.getX(), event.getY());
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent event, MotionEvent event1, float distanceX, float distanceY) {
        LoggerUtils.i("LP_ZoomImageView", "onScroll");
        // At the initial scale the drag is reported as not handled and the image does not move.
        if (ZoomImageView.isNearbyInitScaleOf(zoomImageView)) {
            return false;
        } else {
            // GestureDetector distances are the old position minus the new one, so they are
            // negated to move the image with the finger: a 30 px drag to the right gives distanceX
            // -30 and a translation of +30.
            ZoomImageView.invokeTranslationImage(zoomImageView, -distanceX, -distanceY);
            return true;
        }
    }

    @Override
    public boolean onFling(MotionEvent event, MotionEvent event1, float velocityX, float velocityY) {
        LoggerUtils.i("LP_ZoomImageView", "onFling");
        // The fling starts from the last touch point of the gesture; ZoomImageView$2$1 later
        // measures each frame's movement against these stored values.
        ZoomImageView.setCurrentX(zoomImageView, (int) event1.getX());
        ZoomImageView.setCurrentY(zoomImageView, (int) event1.getY());
        RectF rectf = ZoomImageView.getMatrixRect(zoomImageView);
        // The rect is null only when there is no drawable, and then no fling or animation starts.
        if (rectf == null) {
            return false;
        }
        int startX = ZoomImageView.getCurrentX(zoomImageView);
        int startY = ZoomImageView.getCurrentY(zoomImageView);
        int roundedVelocityX = Math.round(velocityX);
        int roundedVelocityY = Math.round(velocityY);
        // The scroller's range and its overscroll are both taken from the image's current
        // on-screen width and height, e.g. 0..2000 and 0..1500 for a 2000x1500 rect.
        int maxX = Math.round(rectf.width());
        int maxY = Math.round(rectf.height());
        if (startX != maxX || startY != maxY) {
            ZoomImageView.getScroller(zoomImageView).fling(startX, startY, roundedVelocityX, roundedVelocityY, 0, maxX, 0, maxY, maxX, maxY);
        }
        // A fling animation that is still running is ended first, so only the new animation drives
        // the scroller from here on.
        if (ZoomImageView.getTranslationAnimation(zoomImageView) != null && ZoomImageView.getTranslationAnimation(zoomImageView).isStarted()) {
            ZoomImageView.getTranslationAnimation(zoomImageView).end();
        }
        ZoomImageView.setTranslationAnimation(zoomImageView, ValueAnimator.ofFloat(new float[] {
            0.0F, 1.0F
        }));
        ZoomImageView.getTranslationAnimation(zoomImageView).setDuration(500L);
        ZoomImageView.getTranslationAnimation(zoomImageView).addUpdateListener(new ZoomImageView$2$1(this));
        ZoomImageView.getTranslationAnimation(zoomImageView).start();
        return super.onFling(event, event1, velocityX, velocityY);
    }

    public ZoomImageView$2(ZoomImageView view) {
        super();
        zoomImageView = view;
    }
}
