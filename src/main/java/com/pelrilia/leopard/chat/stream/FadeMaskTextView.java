/*
 * A TextView that, while its mask flag is on, erases text toward its bottom-right corner with a
 * diagonal gradient and can animate that fade out of view. onDraw renders the text into an
 * offscreen layer and paints the gradient over it with DST_OUT, so opaque gradient stops remove
 * text and transparent ones keep it. configMaskShape rebuilds the gradient for a given width and
 * height. onSizeChanged calls it with the real size, while the out animation calls it with heights
 * growing past the view bottom, which pushes the erased band below the visible area.
 * startOutAnimation and stopOutAnimation drive one reusable ValueAnimator whose listeners run a
 * caller's Runnable when a sweep finishes or is cancelled, and resetData restores the state for
 * reuse.
 */
package com.pelrilia.leopard.chat.stream;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.utils.DisplayUtils;
import com.pelrilia.leopard.utils.LoggerUtils;

import android.support.v4.view.animation.FastOutSlowInInterpolator;

@MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Product = "默认业务",
        Level = "product"
)
public class FadeMaskTextView extends TextView {

    private static final String TAG = "LP_FadeMaskTextView";
    /**
     * When false, onDraw draws plain text and onSizeChanged, startOutAnimation and
     * stopOutAnimation return at once.
     */
    protected boolean showMask = true;

    private static final float MASK_HEIGHT_PERCENTAGE = 0.3f;
    private static final float MASK_WIDTH_PERCENTAGE = 0.9f;
    /**
     * Full length of the fade in pixels, converted from 150dp once per instance; the gradient's
     * fading band and the out-animation distance both derive from it.
     */
    private int MASK_HEIGHT = DisplayUtils.dpToPx(getContext(), 150f);
    /**
     * Last height produced by the out animator, which can be past the view's own height; 0 means
     * no sweep has run since the last reset.
     */
    private int currentHeight = 0;
    /**
     * Last animated height that actually rebuilt the mask, used to throttle redraws.
     */
    private int prevAnimatorValue = 0;

    private static final int MASK_SCROLL_OUT_DURATION = 500;

    private ValueAnimator valueAnimator = null;
    private Paint gradientPaint;

    /**
     * Captured on each startOutAnimation call and read by the listeners, because the animator and
     * its listeners are created only once.
     */
    private boolean showMaskAfterAnimation;
    private Runnable outAnimationRunnable;
    private int outAnimationMaxHeight;
    /**
     * Set in onAnimationCancel so that the onAnimationEnd Android fires right after a cancel skips
     * the runnable, which then runs only once.
     */
    private boolean outAnimationCancelled;
    private int viewWidth;
    private int viewHeight;
    private int lineHeight = 0;
    private PorterDuffXfermode xfermode;

    public FadeMaskTextView(Context context) {
        super(context);
        init();
    }

    public FadeMaskTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void configMaskShape(int width, int height) {
        LoggerUtils.d(TAG, "configMaskShape h=" + height + " w=" + width + " this.visible:" + getVisibility());
        // Heights below the laid-out height are ignored, so the mask is only stretched and never
        // drawn shorter than the view; resetData zeroes viewHeight to lift this floor.
        if (height < viewHeight) {
            LoggerUtils.d(TAG, "configMaskShape viewHeight=" + viewHeight);
            return;
        }

        // 定义渐变遮罩
        float v = MASK_HEIGHT_PERCENTAGE * MASK_HEIGHT;
        // For example, with MASK_HEIGHT 450 and width 1000, v is 135 and y is
        // int(900000/135)=6666. Since height-y0 equals y, the stops are 1-450/6666≈0.932 and
        // 1-135/6666≈0.980, so text is kept up to 93% along the axis and fully erased from 98%.
        int y = (int) (MASK_WIDTH_PERCENTAGE * width * width / v);
        int y0 = height - y + 0;
        float v1 = 1.0f - MASK_HEIGHT / (float) (height - y0);
        float v3 = 1.0f - v / (float) (height - y0);
        LoggerUtils.d(TAG, "position1=" + v1 + ", position2=" + v3 + ", y0=" + y0);
        // Transparent stops keep text and black stops erase it under DST_OUT; CLAMP extends the
        // black end color, so everything past (width, height) along the axis is erased too.
        LinearGradient gradient = new LinearGradient(
                0, y0,
                width, height,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.BLACK, Color.BLACK},
                new float[]{0f, v1, v3, 1.0f},
                Shader.TileMode.CLAMP
        );
        gradientPaint.setShader(gradient);
    }

    public void hideMask() {
        currentHeight = 0;
        prevAnimatorValue = 0;
        showMask = false;
        invalidate();
    }

    public final void init() {
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint.setStyle(Paint.Style.FILL);
        // Read once at construction, so later text-size changes do not alter the out-animation
        // distance.
        lineHeight = getLineHeight();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!showMask) {
            super.onDraw(canvas);
            return;
        }

        int width = getWidth();
        int height = getHeight();

        // 创建一个新的图层
        int layerCount = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);

        // 绘制TextView的原始内容
        super.onDraw(canvas);

        // 使用Xfermode实现渐变到透明的效果
        gradientPaint.setXfermode(xfermode);

        // 绘制渐变到透明的覆盖层
        canvas.drawRect(0, 0, width, height, gradientPaint);

        // 重置Xfermode
        gradientPaint.setXfermode(null);

        // 恢复图层
        canvas.restoreToCount(layerCount);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (!showMask) {
            return;
        }

        viewWidth = w;
        viewHeight = h;
        LoggerUtils.d(TAG, "onSizeChanged viewWidth=" + viewWidth + ", viewHeight=" + viewHeight);

        // 当视图尺寸发生变化时，更新遮罩形状
        if (h > currentHeight) {
            configMaskShape(w, h);
        }
    }

    /**
     * Prepares a reused view for new content: the mask comes back on and viewHeight is zeroed so
     * the next size change or sweep configures it from scratch.
     */
    public void resetData() {
        currentHeight = 0;
        prevAnimatorValue = 0;
        showMask = true;
        viewWidth = getWidth();
        viewHeight = 0;
        LoggerUtils.d(TAG, "resetData viewWidth=" + viewWidth);
    }

    /**
     * Unlike hideMask, this does not invalidate, so the change appears on the next draw.
     */
    public void shouldHideMask() {
        showMask = false;
    }

    /**
     * With show true the mask stays after the sweep, and nothing happens if a sweep already moved
     * past the view height; with show false the mask is removed at the end. The runnable runs when
     * the sweep ends or is cancelled.
     */
    public void startOutAnimation(boolean show, Runnable runnable) {

        LoggerUtils.d(TAG, "startOutAnimation show=" + show);

        if (!showMask) {
            return;
        }

        if (show && currentHeight > viewHeight) {
            LoggerUtils.d(TAG, "startOutAnimation currentHeight=" + currentHeight + ", viewHeight=" + viewHeight);
            return;
        }

        if (valueAnimator != null) {
            // Cancelling before the fields below are overwritten lets the previous sweep's
            // listeners run the previous runnable.
            valueAnimator.cancel();
        }

        showMaskAfterAnimation = show;
        outAnimationRunnable = runnable;

        // For example, viewHeight 600, MASK_HEIGHT 450 and lineHeight 50 give 600 + 350 = 950, so
        // the sweep runs from 600 to 950 over 500 ms.
        int maxHeight = viewHeight + (MASK_HEIGHT - lineHeight * 2);
        outAnimationMaxHeight = maxHeight;

        LoggerUtils.d(TAG, "startOutAnimation lineHeight=" + lineHeight + ", maxHeight=" + maxHeight);
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofInt(viewHeight, maxHeight);
            valueAnimator.setDuration(MASK_SCROLL_OUT_DURATION);
            valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {

                    currentHeight = (int) animation.getAnimatedValue();
                    LoggerUtils.i(TAG, "onAnimationUpdate currentHeight=" + currentHeight + ", prevAnimatorValue=" + prevAnimatorValue +
                            ", maxHeight=" + outAnimationMaxHeight  + ", viewHeight=" + viewHeight + ", viewWidth=" + viewWidth);

                    // 值没有发生变化不绘制
                    if (currentHeight == prevAnimatorValue) {
                        LoggerUtils.i(TAG, "onAnimationUpdate return case (currentHeight == prevAnimatorValue)");
                        return;
                    }

                    // 变化小于5且未到maxHeight时不绘制
                    if (currentHeight - prevAnimatorValue < 5 && currentHeight != outAnimationMaxHeight) {
                        LoggerUtils.i(TAG, "onAnimationUpdate return (currentHeight - prevAnimatorValue < 5)");
                        return;
                    }

                    // 未超过视图高度不绘制
                    if (currentHeight <= viewHeight) {
                        LoggerUtils.i(TAG, "onAnimationUpdate return case (currentHeight <= viewHeight)");
                        return;
                    }

                    LoggerUtils.d(TAG, "startOutAnimation currentHeight=" + currentHeight);
                    // The value is only remembered here, so skipped frames add up until the step
                    // reaches 5 px; with prev 603, frames 605 and 607 are skipped and 608 draws.
                    prevAnimatorValue = currentHeight;
                    // Moving the gradient's end point below the view bottom slides the erased band
                    // down and out of sight.
                    configMaskShape(viewWidth, currentHeight);
                    invalidate();
                }
            });

            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(@NonNull Animator animation) {
                    super.onAnimationCancel(animation);
                    outAnimationCancelled = true;
                    if (outAnimationRunnable != null) {
                        outAnimationRunnable.run();
                    }
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    LoggerUtils.d(TAG, "onAnimationEnd showMask=" + showMaskAfterAnimation + ", this=" + hashCode());
                    // Runs on cancel too, because onAnimationEnd follows onAnimationCancel.
                    if (!showMaskAfterAnimation) {
                        hideMask();
                    }
                    boolean cancelled = outAnimationCancelled;
                    outAnimationCancelled = false;
                    if (!cancelled && outAnimationRunnable != null) {
                        outAnimationRunnable.run();
                    }
                }
            });
            valueAnimator.start();
        } else {
            // Continues from where the last sweep stopped, but never from above the view height.
            valueAnimator.setIntValues(Math.max(currentHeight, viewHeight), maxHeight);
            valueAnimator.start();
        }

        LoggerUtils.d(TAG, "startOutAnimation viewHeight=" + viewHeight + " viewWidth=" + viewWidth + ", this=" + hashCode());
    }

    /**
     * Cancelling goes through onAnimationCancel, so the pending runnable still runs.
     */
    public void stopOutAnimation() {
        if (!showMask) {
            return;
        }

        LoggerUtils.d(TAG, "stopOutAnimation this=" + hashCode());
        if (valueAnimator != null && (valueAnimator.isRunning() || valueAnimator.isStarted())) {
            valueAnimator.cancel();
        }
    }
}
