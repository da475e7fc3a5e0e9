/*
 * Draws three white dots in a row as a loading indicator, with each dot's opacity pulsing between
 * 0.3 and 1 out of step with the others. Construction calls init, which starts one infinite,
 * reversing ValueAnimator per dot and gives each one a LoadingDotsAnimatorListener for its index.
 * setDotAlpha stores a dot's animated alpha and invalidates, so onDraw repaints with the stored
 * values. The animators are kept in mAnimators, cancelled when the view leaves the window and
 * started again when it is reattached.
 */
package com.pelrilia.leopard.chat.widget;

import com.pelrilia.leopard.async.LoadingDotsAnimatorListener;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;

@MpaasClassInfo(ExportJarName= "api", BundleName= "com-pelrilia-android-phone-lifeassistant-leopard", Level= "product", Product= "默认业务")
public class LoadingDotsView extends View {
    private static final int DOT_COUNT = 3;
    
    /**
     * Both sizes are 3dp rounded to the nearest pixel using the system display density: at density
     * 2.75, 3 × 2.75 + 0.5 = 8.75, which truncates to 8 px. They are fixed when the class loads.
     */
    private static final int DOT_RADIUS = (int) (3 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    private static final int DOT_SPACING = (int) (3 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    
    private static final int DOT_COLOR = 0xFFFFFFFF;
    
    private static final float MIN_ALPHA = 0.3f;
    private static final float MAX_ALPHA = 1.0f;
    private static final long ANIMATION_DURATION = 600;
    
    private Paint mPaint = new Paint();
    /**
     * Current alpha for each dot, within the 0.3–1.0 range the animators produce; every dot starts
     * at the minimum before its first update.
     */
    private float[] mAlphas = new float[DOT_COUNT];
    /**
     * One animator per dot, kept so each can be cancelled on detach and restarted on attach.
     */
    private ValueAnimator[] mAnimators = new ValueAnimator[DOT_COUNT];

    public LoadingDotsView(Context context) {
        super(context);
        init();
    }

    public LoadingDotsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        mPaint.setColor(DOT_COLOR);
        mPaint.setStyle(Paint.Style.FILL);
        Arrays.fill(mAlphas, MIN_ALPHA);
        startAnimation();
    }

    public final void setDotAlpha(int index, ValueAnimator alphaAnimation) {
        // A ValueAnimator built with ofFloat yields a boxed Float here; index must be 0 to 2.
        mAlphas[index] = (float) alphaAnimation.getAnimatedValue();
        invalidate();
    }

    /** The dots' update listener body (LoadingDotsAnimatorListener). */
    public static void updateDotAlpha$lambda$2$lambda$1(LoadingDotsView view, int index, ValueAnimator alphaAnimation) {
        view.setDotAlpha(index, alphaAnimation);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only animators not yet started are started. After the cancel on detach, isStarted is
        // false, so a reattached view starts pulsing again.
        for (ValueAnimator animator : mAnimators) {
            if (animator != null && !animator.isStarted()) {
                animator.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the infinite animators from running and invalidating the view after it
        // has left the window.
        for (ValueAnimator animator : mAnimators) {
            if (animator != null) {
                animator.cancel();
            }
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < DOT_COUNT; i++) {
            // Alpha 0.3 becomes paint alpha 76 and 1.0 becomes 255.
            mPaint.setAlpha((int) (255 * mAlphas[i]));
            // Dot i is centred at r + i(2r + s), so with r = s = 8 the centres are 8, 32 and 56
            // and the last dot ends at 64, matching the desired width in onMeasure.
            float left = i * (2*DOT_RADIUS + DOT_SPACING) + DOT_RADIUS;
            float top = DOT_RADIUS;
            canvas.drawCircle(left, top, DOT_RADIUS, mPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = 2 * DOT_SPACING + (DOT_RADIUS * 2) * DOT_COUNT;
        int desiredHeight = DOT_RADIUS * 2;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        // Only EXACTLY specs are honoured. AT_MOST and UNSPECIFIED both get the content size,
        // 64x16 at r = s = 8, even where that exceeds an AT_MOST limit.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = desiredWidth;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = desiredHeight;
        }

        setMeasuredDimension(width, height);
    }

    public final void startAnimation() {
        for (int i = 0; i < DOT_COUNT; i++) {
            final int index = i;
            ValueAnimator alphaAnimation = ValueAnimator.ofFloat(MIN_ALPHA, MAX_ALPHA);
            alphaAnimation.setDuration(ANIMATION_DURATION);
            alphaAnimation.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnimation.setRepeatMode(ValueAnimator.REVERSE);
            // Start delays of 0, 300 and 600 ms put each dot half of a 600 ms fade cycle behind
            // the previous one, so the brightness moves along the row.
            alphaAnimation.setStartDelay(i * 300);
            alphaAnimation.addUpdateListener(new LoadingDotsAnimatorListener(this, index));
            // An animator left from an earlier call is cancelled before it is replaced, so
            // repeated calls do not leave extra animators updating the dots.
            if (mAnimators[i] != null) {
                mAnimators[i].cancel();
            }
            mAnimators[i] = alphaAnimation;
            alphaAnimation.start();
        }
    }
}
