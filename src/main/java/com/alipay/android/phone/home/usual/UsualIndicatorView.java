/*
 * Draws a small horizontal scroll indicator: a rounded gradient track with a solid rounded segment
 * that slides along it. The host sets the segment size with setProgressWidth, then passes scroll
 * offsets to setProgressX, which maps them into the track's pixel range. onDraw paints both shapes
 * from the shared position and segmentWidth fields. scrollToStart and scrollToLastPosition save
 * and restore the segment through lastPosition.
 */
package com.alipay.android.phone.home.usual;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 滚动指示器
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class UsualIndicatorView extends View {
    /**
     * When set, each method first hands its call to PatchProxy and returns without running its own
     * body if the result is marked supported.
     */
    public static ChangeQuickRedirect patchRedirect;
    public Context context;
    public int trackWidth;
    public int trackHeight;
    /**
     * Zero until setProgressWidth runs, so no segment shows before then.
     */
    public int segmentWidth;
    /**
     * Left edge of the segment in pixels; setProgressX keeps it between 0 and trackWidth minus
     * segmentWidth.
     */
    public int position = 0;
    public int progressColor = 0xff1677ff;
    public float radius;
    public int progressWidth;
    public int bgStartColor = 0xffc9d5e7;
    public int bgEndColor = 0xffe7f1ff;
    // 最近一次滚动位置
    public int lastPosition = 0;
    public Paint bgPaint;
    public Paint progressPaint;


    public UsualIndicatorView(Context context) {
        this(context, null);
    }

    public UsualIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UsualIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The track is fixed at 23 by 2 dp; at a density of 3 that is 69 by 6 pixels, with a
        // radius of 3 so the ends are fully round.
        trackWidth = DensityUtil.dip2px(context, 23.0F);
        trackHeight = DensityUtil.dip2px(this.context, 2.0F);
        radius = trackHeight / 2.0F;
        boolean isDark = AUTokenManager.isDarkMode(this.context);
        bgStartColor = isDark ? 0xff102343 : 0xffc9d5e7;
        bgEndColor = isDark ? 0xff173543 : 0xffe7f1ff;
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);
        // Must come after trackHeight is set and bgPaint is created, because setBgColor builds its
        // gradient from trackHeight and puts it on bgPaint.
        setBgColor(bgStartColor, bgEndColor);
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
    }

    /**
     * @param startColor the color at the start of the gradient
     * @param endColor   the color at the end of the gradient
     */
    public void setBgColor(int startColor, int endColor) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{startColor, endColor}, this, patchRedirect, "7", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        bgStartColor = startColor;
        bgEndColor = endColor;
        // Vertical gradient from the top (start color) to trackHeight (end color); CLAMP repeats
        // the edge colors if the view is drawn taller.
        Shader shader = new LinearGradient(0, 0, 0, trackHeight, bgStartColor, bgEndColor, Shader.TileMode.CLAMP);
        bgPaint.setShader(shader);
        invalidate();
    }

    public void setProgressColor(int color) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{color}, this, patchRedirect, "8", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.progressColor = color;
        progressPaint.setColor(progressColor);
        invalidate();
    }

    public void setProgressWidth(int progressWidth) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{progressWidth}, this, patchRedirect, "9", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.progressWidth = progressWidth;
        // Integer math: with a 69 px track and progressWidth 15 the segment is 5 * 69 / 15 = 23
        // px. A progressWidth of zero makes the division throw ArithmeticException.
        this.segmentWidth = 5 * trackWidth / progressWidth;
        invalidate();
    }

    public void setProgressX(int progress) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{progress}, this, patchRedirect, "10", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Scales the offset by the segment's travel over the scroll width from UsualHelper; with
        // 46 px of travel and a scroll width of 460, an offset of 230 gives 23.
        int progressX = progress * (trackWidth - segmentWidth) / UsualHelper.getScrollWidth(context, progressWidth);
        position = Math.max(0, Math.min(progressX, trackWidth - segmentWidth));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{canvas}, this, patchRedirect, "3", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // 画进度条
        canvas.drawRoundRect(0, 0, trackWidth, getHeight(), radius, radius, bgPaint);
        canvas.drawRoundRect(position, 0, position + segmentWidth, getHeight(), radius, radius, progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, patchRedirect, "4", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // Ignores the parent's measure specs and reports the fixed track size.
            setMeasuredDimension(trackWidth, trackHeight);
        }
    }

    /**
     * 恢复到最后一次滚动位置
     */
    public void scrollToLastPosition() {
        if (patchRedirect != null && PatchProxy.proxy(new Object[0], this, patchRedirect, "5", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restores without clamping; before any scrollToStart call lastPosition is 0, so the
        // segment goes to the start.
        position = lastPosition;
        invalidate();
    }

    /**
     * 将最后一次读取的位置保存下来，并恢复的初始位置
     */
    public void scrollToStart() {
        if (patchRedirect != null && PatchProxy.proxy(new Object[0], this, patchRedirect, "6", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Saves the position before the reset so scrollToLastPosition can come back to it; an
        // offset of 0 maps to position 0.
        lastPosition = position;
        setProgressX(0);
    }

}
