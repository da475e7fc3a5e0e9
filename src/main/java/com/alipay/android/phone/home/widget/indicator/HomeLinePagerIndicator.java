/*
 * Draws one rounded bar whose left and right edges are interpolated between the text bounds of the
 * current title and the next. Title bounds arrive through onPositionDataProvide. Page events and
 * float offsets set the page index and the fraction, and each call invalidates the view so onDraw
 * recomputes the bar. The float-offset entry points split a value such as 1.25 into page 1 and
 * fraction 0.25.
 */
package com.alipay.android.phone.home.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.android.phone.home.widget.indicator.base.BasePagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A rounded line under the selected title of the navigator; it slides to the next title as the pages
 * scroll.
 */
public class HomeLinePagerIndicator extends View implements BasePagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<HomeIndicatorPositionData> positions = new ArrayList<>();
    private float lineHeight;
    private float roundRadius;
    private float yOffset;
    private int position;
    private float offset;

    public HomeLinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setLineHeight(float lineHeight) { this.lineHeight = lineHeight; }

    public void setRoundRadius(float roundRadius) { this.roundRadius = roundRadius; }

    public void setYOffset(float yOffset) { this.yOffset = yOffset; }

    /**
     * Only the first color is used.
     */
    public void setColors(Integer... colors) {
        if (colors != null && colors.length > 0) {
            paint.setColor(colors[0]);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions.isEmpty()) {
            return;
        }
        // Both indexes are clamped to the last title, so on the last page next equals current and
        // the offset no longer moves the bar.
        HomeIndicatorPositionData current = positions.get(Math.min(position, positions.size() - 1));
        HomeIndicatorPositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        // With current contentLeft 10, next contentLeft 110 and offset 0.25, the left edge is 10 +
        // 100 * 0.25 = 35.
        float left = current.contentLeft + (next.contentLeft - current.contentLeft) * offset;
        float right = current.contentRight + (next.contentRight - current.contentRight) * offset;
        // The bar is lineHeight tall and sits at the bottom of the view, raised by yOffset.
        lineRect.set(left, getHeight() - lineHeight - yOffset, right, getHeight() - yOffset);
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<HomeIndicatorPositionData> dataList) {
        // Null is treated as an empty list, which makes onDraw draw nothing.
        positions = dataList == null ? new ArrayList<HomeIndicatorPositionData>() : dataList;
        invalidate();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void reset() {
        position = 0;
        offset = 0f;
        invalidate();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, float offset) {
        // The RecyclerView is not needed; only the page offset matters here.
        onPageScrolled(offset);
    }

    @Override
    public void onPageScrolled(float offset) {
        // Negative offsets clamp to 0; an offset of 2.6 gives page 2 and fraction about 0.6, and
        // the pixel offset is passed as 0.
        int page = (int) Math.floor(Math.max(0f, offset));
        onPageScrolled(page, Math.max(0f, offset) - page, 0);
    }
}
