/*
 * A FrameLayout that, in dispatchDraw, clips its children to a rounded rectangle of its full size
 * whenever the show style is not 0. Only the top-left and bottom-left radii have setters, so the
 * other corners stay at 0.
 */
package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** antui container that clips its content to rounded corners; the show style picks how (0 none, else the radii set). */
public class AUClipView extends FrameLayout {
    /**
     * Eight values, one x/y pair per corner from top-left clockwise, as Path.addRoundRect reads
     * them; indexes 0-1 are top-left and 6-7 are bottom-left.
     */
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private int showStyle;

    public AUClipView(Context context) {
        this(context, null);
    }

    public AUClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AUClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
        invalidate();
    }

    public int getShowStyle() {
        return showStyle;
    }

    public void setRadiusTopLeft(int radius) {
        radii[0] = radii[1] = radius;
        invalidate();
    }

    public void setRadiusBottomLeft(int radius) {
        radii[6] = radii[7] = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Style 0 draws the children unclipped, whatever radii were set.
        if (showStyle == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
