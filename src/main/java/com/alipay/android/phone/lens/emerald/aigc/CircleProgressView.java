/*
 * Draws a round progress indicator: a white outline circle inset from the view's smaller side,
 * with a white filled wedge that starts at the top and grows clockwise in proportion to a 0 to 100
 * progress value. setProgress clamps the value and invalidates, and onDraw then rebuilds the
 * circle and wedge from the current size. onMeasure uses 20dp on any axis whose measure spec size
 * is zero.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 圆形进度条容器
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class CircleProgressView extends View {
    /**
     * Pixels taken off half the smaller side to get the radius, leaving room for the 4px stroke so
     * the outline is not clipped at the edges.
     */
    public int inset = 4;


    public Paint strokePaint, fillPaint;

    public RectF arcBounds;

    /**
     * Kept within 0 to 100 by setProgress; writing the field directly skips both the clamp and the
     * redraw.
     */
    public float progress = 0;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(4);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);

        arcBounds = new RectF();

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 圆心横坐标取宽度的一半，纵坐标取高度的一半
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;

        // A 60x40 view, for example, is centred at (30,20) with radius 40 / 2 - 4 = 16.
        int radius = Math.min(getWidth(), getHeight()) / 2 - inset;
        canvas.drawCircle(cx, cy, radius, strokePaint);

        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // Progress 25 gives 25 / 100 * 360 = 90 degrees, a quarter wedge.
        float sweepAngle = progress / 100.0f * 360 * 1;

        // Android angles grow clockwise from 3 o'clock, so -90 starts at 12 o'clock; useCenter
        // true closes the arc through the centre, making a filled pie slice.
        canvas.drawArc(arcBounds, -90, sweepAngle, true, fillPaint);

        LogCatLog.d("CircleProgressView", "onDraw called, progress = " + progress + ", width = " + getWidth() + ", height = " + getHeight());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int measureWidth = width, measureHeight = height;

        // A spec size of zero, as UNSPECIFIED specs often carry, would otherwise give a zero-sized
        // view; the 20dp default is converted to pixels for the screen density.
        if (width == 0) {
            measureWidth = DensityUtil.dip2px(getContext(), 20);
        }
        if (height == 0) {
            measureHeight = DensityUtil.dip2px(getContext(), 20);
        }

        setMeasuredDimension(measureWidth, measureHeight);

    }

    public void setProgress(float progress) {
        // Input 150 becomes 100 and -5 becomes 0.
        this.progress = Math.min(100, Math.max(0, progress));
        invalidate();
    }
}
