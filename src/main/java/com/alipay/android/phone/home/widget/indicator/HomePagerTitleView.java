/*
 * Draws a single tab title as text with a two-color sweep, with the text drawn once in textColor
 * and again in clipColor clipped to a fraction of the view width. A pager drives it through
 * onEnter and onLeave, which store enterPercent and the sweep direction, switch fake bold on above
 * 0.95 and invalidate. onDraw then reads that shared state. onMeasure fills textBounds from the
 * current text and paint, and getContentRight relies on those bounds, so it is only meaningful
 * after a measure pass. setType also binds a tracking tag to the view through Torch.
 */
package com.alipay.android.phone.home.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.indicator.base.BasePagerTitleViewFrame;
import com.alipay.android.phone.home.widget.scrollview.OverseasDataHelper;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomePagerTitleView extends View implements BasePagerTitleViewFrame {
    /**
     * textColor is the base color, and clipColor is the highlight painted over the swept part.
     */
    public String text;                // 显示的文字
    public int textColor;
    public int clipColor;

    /**
     * Horizontal shift applied to both text draws; only onScrolled, onDeselected and reset write
     * it, and each leaves it at zero or below.
     */
    public float offset;
    /**
     * Fraction from 0 to 1 of the width shown in clipColor; leftToRight says which edge the
     * highlight grows from.
     */
    public float enterPercent;
    public boolean leftToRight;

    public Paint textPaint;
    /**
     * Filled by onMeasure and reused by getContentRight.
     */
    public Rect textBounds = new Rect();

    public int startPadding;
    /**
     * Starts at 1; setType switches the tracking tag on whether it is 0.
     */
    public int type = 1;

    public HomePagerTitleView(Context context) {
        super(context);
        int textSize = DensityUtil.dip2px(context, 14);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);

        // Both sides get 8dp, so the text starts at the left padding, which getContentLeft
        // reports.
        int sidePadding = DensityUtil.dip2px(getContext(), 8);
        setPadding(sidePadding, 0, sidePadding, 0);
    }

    public int getClipColor() {
        return clipColor;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float distance = fontMetrics.bottom - fontMetrics.top;
        // The font's full height (bottom minus top) is centered in the view; e.g. height 40 and
        // distance 19 gives 20 + 9.5, cast to 29.
        return (int) (getHeight() / 2 + distance / 2);
    }

    @Override
    public int getContentLeft() {
        return getPaddingLeft();
    }

    @Override
    public int getContentRight() {
        int width = textBounds.width();
        return getPaddingLeft() + width;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        // Same band as getContentBottom, upper edge: 20 - 9.5 is cast to 10.
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    public int getMoreViewMargin() {
        return 0;
    }

    public int getmIndicatorScrollWidth() {
        return 0;
    }

    public int getmIndicatorWidth() {
        return 0;
    }

    public int getStartPadding() {
        return startPadding;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textPaint.getTextSize();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // Only the offset is cleared here; color and percent are left for the next onEnter or
        // onLeave.
        offset = 0;
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        int x = getPaddingLeft();
        Paint.FontMetrics fm = textPaint.getFontMetrics();

        // Centers the baseline, with top negative: height 40, top -15, bottom 4 gives (40 - 4 +
        // 15) / 2 = 25.5, cast to 25; outside the overseas style it moves up one pixel to 24.
        int y = !OverseasDataHelper.canUseOverseaNewStyle() ? (int) ((getHeight() - fm.bottom - fm.top) / 2) - 1 : (int) ((getHeight() - fm.bottom - fm.top) / 2);

        {
            textPaint.setColor(textColor);
            canvas.drawText(text, x + offset, y, textPaint);
        }

        {
            // Saving first lets restore drop the clip, so the base draw and later drawing are not
            // cut.
            canvas.save();

            // 利用clipRect和canvas.restore实现部分颜色不同
            // 从左向右
            if (leftToRight) {
                // Width 100, offset 0, enterPercent 0.4 keeps x from 0 to 40 highlighted.
                canvas.clipRect(0, 0, (getWidth() + offset) * enterPercent, getHeight());
            } else {
                // Same numbers from the right: 100 * 0.6 = 60, so x from 60 to 100 is highlighted.
                canvas.clipRect(getWidth() * (1 - enterPercent), 0, getWidth(), getHeight());
            }
            textPaint.setColor(clipColor);
            canvas.drawText(text, x + offset, y, textPaint);
            canvas.restore();
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        this.leftToRight = leftToRight;
        this.enterPercent = enterPercent;

        // Bold only near full entry, e.g. 0.96 is bold and 0.9 is not.
        if (enterPercent > 0.95) {
            textPaint.setFakeBoldText(true);
        } else {
            textPaint.setFakeBoldText(false);
        }

        HomeLoggerUtils.debugKV("HomePagerTitleView", "onEnter",
            "index", index, "totalCount", totalCount, "enterPercent", enterPercent, "leftToRight", leftToRight);
        invalidate();
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Leaving is shown as entering in reverse: the direction flips and leavePercent 0.3
        // becomes enterPercent 0.7.
        this.leftToRight = !leftToRight;
        this.enterPercent = 1 - leavePercent;
        textPaint.setFakeBoldText(this.enterPercent > 0.95);

        HomeLoggerUtils.debugKV("HomePagerTitleView", "onLeave",
            "index", index, "totalCount", totalCount, "leavePercent", leavePercent, "leftToRight", leftToRight);
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String text = this.text;
        // A null text passes length 0 instead of reading its length.
        textPaint.getTextBounds(text, 0, text == null ? 0 : text.length(), textBounds);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (modeWidth) {
            case MeasureSpec.UNSPECIFIED:
                // With no parent limit the width is the text width plus both paddings; AT_MOST
                // caps that at the given size and EXACTLY keeps the given size.
                widthSize = textBounds.width() + getPaddingLeft() + getPaddingRight();
                break;
            case MeasureSpec.AT_MOST:
                widthSize = Math.min(textBounds.width() + getPaddingLeft() + getPaddingRight(), widthSize);
                break;
            case MeasureSpec.EXACTLY:
                break;
            default:
                break;
        }
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (modeHeight) {
            case MeasureSpec.UNSPECIFIED:
                // Height follows the same rule, from the text bounds' height plus the vertical
                // padding.
                heightSize = textBounds.height() + getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.AT_MOST:
                heightSize = Math.min(textBounds.height() + getPaddingTop() + getPaddingBottom(), heightSize);
                break;
            case MeasureSpec.EXACTLY:
                break;
            default:
                break;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    public void onScrolled(RecyclerView recyclerView, float scroll) {
            if (scroll != 0) {
                offset = scroll * 0;
            } else {
                offset = 0;
            }
            // Any non-negative result is pinned to zero, so offset never stays positive.
            if (offset >= 0) {
                offset = 0;
            }

        invalidate();
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    public void reset() {
        // Invalidates only when the offset actually changes, which avoids a redraw for an already
        // reset view.
        if (offset != 0) {
            offset = 0;
            invalidate();
        }
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

    public void setDrawable() {
        Drawable drawable =ContextCompat.getDrawable(getContext(), 855965777);
        setBackground(drawable);
        invalidate();
    }

    public void setStartPadding(int startPadding) {
        this.startPadding = startPadding;
    }

    public void setText(String text) {
        this.text = text;
        // New text changes the measured bounds, so a layout pass is requested, not just a redraw.
        requestLayout();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // A color change needs only a redraw, since size is unaffected.
        invalidate();
    }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        // The text size changes the bounds, so the view is measured again.
        requestLayout();
    }

    public void setType(int type) {
        this.type = type;
        // Type 0 gets one spm and every other value gets the second; the view is then bound with a
        // fixed biz code and a manual spm flag.
        String spm = type == 0 ? "a14.b62.c588.d493653" : "a14.b62.c588.d493649";
        Torch.forView(this).setBizCode("ALIPAYHOME").setSpm(spm).addManualSpm(true).bind();
    }
}
