/*
 * Helps animate a horizontal colour gradient on a GradientView. createAnimator builds a linear 0
 * to 1 ValueAnimator whose updates go through an AnimationUpdateDispatcher to a
 * GradientColorUpdater. blendColor mixes two colours at a given progress, and applyGradient draws
 * the resulting colours as a left-to-right shader. cancelAnimations stops both animators and
 * clears the view to transparent.
 */
package com.alipay.android.phone.lens.emerald.widgets.anim;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.animation.LinearInterpolator;

import com.alipay.android.phone.lens.emerald.widgets.GradientView;
import com.alipay.android.phone.lens.obfuscated.AnimationUpdateDispatcher;
import com.alipay.android.phone.lens.obfuscated.GradientColorUpdater;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class GradientAnimator {
    /**
     * 255 * 0.2 = 51, giving white at about 20% opacity.
     */
    public static final int overlayColor = Color.argb((int) (255 * 0.2f), 255, 255, 255);
    /**
     * Each stop array has four positions, so a gradient that uses one needs exactly four colours.
     */
    public static final float[] leadingStops = new float[]{0.0f, 0.2857f, 0.8f, 1.0f};
    public static final float[] evenStops = new float[]{0.0f, 0.3330f, 0.6660f, 1.0f};
    public GradientView gradientView;

    public ValueAnimator primaryAnimator;
    public ValueAnimator secondaryAnimator;

    /**
     * The linear interpolator makes progress grow evenly with time, for example 0.5 at half the
     * duration; with repeat set, it restarts from 0 forever until cancelled.
     */
    public static ValueAnimator createAnimator(int duration, boolean repeat, GradientColorUpdater callback) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration((long) duration);
        animator.setInterpolator(new LinearInterpolator());
        if (repeat) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        animator.addUpdateListener(new AnimationUpdateDispatcher(11, callback));
        return animator;
    }

    public final void cancelAnimations() {
        if (this.primaryAnimator != null) {
            this.primaryAnimator.cancel();

        }
        if (this.secondaryAnimator != null) {
            this.secondaryAnimator.cancel();
            this.secondaryAnimator = null;
        }
        if (this.gradientView != null) {
            // Two transparent colours replace the last gradient so nothing stays visible after
            // cancelling.
            this.gradientView.setColors(new int[]{Color.TRANSPARENT, Color.TRANSPARENT});
        }
    }

    public final void applyGradient(int[] colors) {
        // The gradient runs from x=0 to the view's current width with null positions, so the
        // colours are spaced evenly; CLAMP extends the end colours past the edges, and before
        // layout the width is 0.
        LinearGradient gradient = new LinearGradient(
                0.0f,
                0.0f,
                (float) this.gradientView.getWidth(),
                0.0f,
                colors,
                null,
                Shader.TileMode.CLAMP
        );
        GradientView view = this.gradientView;
        // The shader is written into the view's field and paint directly, then invalidate triggers
        // a redraw with it.
        view.gradient = gradient;
        view.paint.setShader(gradient);
        view.invalidate();
    }

    public static int blendColor(float progress, int startColor, int endColor) {
        int startA = Color.alpha(startColor);
        int startR = Color.red(startColor);
        int startG = Color.green(startColor);
        int startB = Color.blue(startColor);
        int endA = Color.alpha(endColor);
        int endR = Color.red(endColor);
        int endG = Color.green(endColor);
        int endB = Color.blue(endColor);
        // Each channel moves linearly and is truncated by the int cast: at progress 0.5 from red 0
        // to red 255 gives 0 + 255 * 0.5 = 127.5, which becomes 127; progress outside 0..1 goes
        // past the end colours.
        int blendedA = (int) ((float) startA + ((float) (endA - startA) * progress));
        int blendedR = (int) ((float) startR + ((float) (endR - startR) * progress));
        int blendedG = (int) ((float) startG + ((float) (endG - startG) * progress));
        int blendedB = (int) ((float) startB + ((float) (endB - startB) * progress));
        return Color.argb(blendedA, blendedR, blendedG, blendedB);
    }
}
