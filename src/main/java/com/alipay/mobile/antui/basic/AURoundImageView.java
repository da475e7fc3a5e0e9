/*
 * Clips the image's drawing in onDraw to a rounded rectangle the size of the view, choosing the
 * radii by a flag that starts on. Any per-corner setter turns the flag off, so setting one corner
 * makes the other three use their own radii, which are 0 unless set. setDefaultRoundStyle(true)
 * switches back. Each setter calls invalidate so the next draw uses the new value.
 */
package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * An image view with rounded corners: in the default round style every corner takes the round
 * size; otherwise each corner takes its own radius.
 */
public class AURoundImageView extends AUImageView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private boolean defaultRoundStyle = true;
    private int roundSize;
    private int radiusTopLeft;
    private int radiusTopRight;
    private int radiusBottomLeft;
    private int radiusBottomRight;

    public AURoundImageView(Context context) {
        super(context);
    }

    public AURoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AURoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRoundSize(int roundSize) {
        this.roundSize = roundSize;
        invalidate();
    }

    public void setDefaultRoundStyle(boolean defaultRoundStyle) {
        this.defaultRoundStyle = defaultRoundStyle;
        invalidate();
    }

    public void setRadiusTopLeft(int radius) {
        radiusTopLeft = radius;
        // Because this turns off the default style, after setRoundSize(20) and then
        // setRadiusTopLeft(10), the top-left corner is 10 and the other corners drop to 0.
        defaultRoundStyle = false;
        invalidate();
    }

    public void setRadiusTopRight(int radius) {
        radiusTopRight = radius;
        defaultRoundStyle = false;
        invalidate();
    }

    public void setRadiusBottomLeft(int radius) {
        radiusBottomLeft = radius;
        defaultRoundStyle = false;
        invalidate();
    }

    public void setRadiusBottomRight(int radius) {
        radiusBottomRight = radius;
        defaultRoundStyle = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float tl = defaultRoundStyle ? roundSize : radiusTopLeft;
        float tr = defaultRoundStyle ? roundSize : radiusTopRight;
        float br = defaultRoundStyle ? roundSize : radiusBottomRight;
        float bl = defaultRoundStyle ? roundSize : radiusBottomLeft;
        // When the four radii sum to 0 or less, the image is drawn without any clip.
        if (tl + tr + br + bl <= 0) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        // Pairs go top-left, top-right, bottom-right, bottom-left, each corner rounded equally in
        // x and y.
        clipPath.addRoundRect(rect, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
