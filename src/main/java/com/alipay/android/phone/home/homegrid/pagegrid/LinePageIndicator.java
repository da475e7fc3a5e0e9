/*
 * Draws one short rounded line per page in a horizontal row, with the selected page's line in
 * opaque dark grey and the others in a translucent version of the same grey. onMeasure and onDraw
 * both compute the row width from pageCount, lineWidth and gap, so the row is sized and centred
 * the same way. setPageCount and the two-argument selectedPage keep the selection within 0 to
 * max(0, count - 1).
 */
package com.alipay.android.phone.home.homegrid.pagegrid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Page indicator drawn as a row of short lines; the selected page's line is the dark one. */
public class LinePageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int selected;
    private float lineWidth;
    private float gap;

    public LinePageIndicator(Context context) {
        this(context, null);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults are in dp: 12dp lines, 4dp gaps and a 2dp stroke. At density 3 these become
        // 36px lines, 12px gaps and a 6px stroke.
        float dp = getResources().getDisplayMetrics().density;
        lineWidth = 12 * dp;
        gap = 4 * dp;
        paint.setStrokeWidth(2 * dp);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Only a layout is requested, because the measured width depends on lineWidth.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
        requestLayout();
    }

    /**
     * The stroke width sets both the measured height (rounded up) and the end inset used in
     * onDraw.
     */
    public void setStrokeWidth(float width) {
        paint.setStrokeWidth(width);
        requestLayout();
    }

    public void setPageCount(int count) {
        pageCount = count;
        // Pulls the selection back into range. A selection of 4 becomes 2 when the count drops to
        // 3, and becomes 0 when the count drops to 0.
        if (selected >= count) selected = Math.max(0, count - 1);
        requestLayout();
        invalidate();
    }

    /** Selects page {@code index} of the current page count. */
    public void selectedPage(int index) {
        selectedPage(index, pageCount);
    }

    /** Selects page {@code index} of {@code count} pages. */
    public void selectedPage(int index, int count) {
        // A count change goes through setPageCount first, so the view is re-laid out. The index is
        // then clamped: 7 of 5 pages becomes 4, and -2 becomes 0.
        if (count != pageCount) setPageCount(count);
        selected = Math.max(0, Math.min(index, count - 1));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For 5 pages at density 2 this is 5*24 + 4*8 = 152px plus padding. resolveSize then
        // applies the parent's measure spec.
        int w = (int) (pageCount * lineWidth + Math.max(0, pageCount - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(paint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = pageCount * lineWidth + Math.max(0, pageCount - 1) * gap;
        // Centring uses the full view width, not the padded area. The row can overflow on both
        // sides when the view is narrower than total.
        float x = (getWidth() - total) / 2f;
        float y = getHeight() / 2f;
        // The round caps extend half a stroke past each endpoint. With a 6px stroke, a 36px slot
        // is drawn from x+3 to x+33, and its caps reach exactly x and x+36.
        float inset = paint.getStrokeWidth() / 2f;
        for (int i = 0; i < pageCount; i++) {
            // Both colours share one RGB value; only the alpha differs (FF for the selected line,
            // 33 for the rest).
            paint.setColor(i == selected ? 0xFF333333 : 0x33333333);
            canvas.drawLine(x + inset, y, x + lineWidth - inset, y, paint);
            x += lineWidth + gap;
        }
    }
}
