/*
 * Maps an animation progress value f to gradient colors and pushes them to a GradientAnimator
 * through applyGradient. themeVariant 0 uses GradientAnimator.leadingStops and a sequence that
 * starts from overlayColor with two-color steps and ends with three colors. Any other variant uses
 * evenStops and rotates three fixed colors one slot per segment. Within each segment, colors are
 * blended with GradientAnimator.blendColor by f's fraction of that segment. Nothing is applied
 * until the animator's gradientView exists and has a positive width.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.android.phone.lens.emerald.widgets.anim.GradientAnimator;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class GradientColorUpdater {
    public static ChangeQuickRedirect redirectTarget;
    public final int themeVariant;

    public final GradientAnimator animator;

    public GradientColorUpdater(GradientAnimator animator, int variant) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{animator, Integer.valueOf(variant)});
            if (code != null) {
                this.themeVariant = (Integer) code.getFieldValue(0);
                this.animator = (GradientAnimator) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.themeVariant = variant;
        this.animator = animator;
    }

    public final void updateColors(float f) {
        if (redirectTarget == null || !PatchProxy.proxy(Float.valueOf(f), this, redirectTarget, "1", float.class, void.class).isSupported) {
            GradientAnimator gradientAnimator = this.animator;
            int variant = this.themeVariant;
            if (variant != 0) {
                int unused = GradientAnimator.overlayColor;
                View view = gradientAnimator.gradientView;
                // Skipped while the view is missing or not yet laid out.
                if (view == null || view.getWidth() <= 0) {
                    return;
                }
                // stops[1], stops[2] and stops[3] bound the three segments; stops[0] is not read,
                // and any f at or below stops[1] falls into the first.
                float[] stops = GradientAnimator.evenStops;
                if (f <= stops[1]) {
                    // The first segment is treated as starting at 0, so with stops[1] = 0.33 and f
                    // = 0.165 the fraction is 0.5.
                    float fraction = f / stops[1];
                    int[] fromColors = {-12761962, -13800823, -15766692};
                    // Each target list is its start list rotated by one place, so after the three
                    // segments every color is back in its starting slot and the cycle joins
                    // seamlessly.
                    int[] toColors = {-15766692, -12761962, -13800823};
                    int[] colors = new int[3];
                    for (int i = 0; i < 3; i++) {
                        colors[i] = GradientAnimator.blendColor(fraction, fromColors[i], toColors[i]);
                    }
                    gradientAnimator.applyGradient(colors);
                } else if (f <= stops[2]) {
                    float fraction = (f - stops[1]) / (stops[2] - stops[1]);
                    int[] fromColors = {-15766692, -12761962, -13800823};
                    int[] toColors = {-13800823, -15766692, -12761962};
                    int[] colors = new int[3];
                    for (int i = 0; i < 3; i++) {
                        colors[i] = GradientAnimator.blendColor(fraction, fromColors[i], toColors[i]);
                    }
                    gradientAnimator.applyGradient(colors);
                } else {
                    // Fraction within the last segment; an f above stops[3] gives a value over 1,
                    // which is passed to blendColor as it is.
                    float fraction = (f - stops[2]) / (stops[3] - stops[2]);
                    int[] fromColors = {-13800823, -15766692, -12761962};
                    int[] toColors = {-12761962, -13800823, -15766692};
                    int[] colors = new int[3];
                    for (int i = 0; i < 3; i++) {
                        colors[i] = GradientAnimator.blendColor(fraction, fromColors[i], toColors[i]);
                    }
                    gradientAnimator.applyGradient(colors);
                }
            } else {
                int unused = GradientAnimator.overlayColor;
                View view = gradientAnimator.gradientView;
                if (view == null || view.getWidth() <= 0) {
                    return;
                }
                float[] stops = GradientAnimator.leadingStops;
                if (f <= stops[1]) {
                    float fraction = f / stops[1];
                    // First segment: two colors, the first blending away from overlayColor while
                    // the second stays at overlayColor.
                    gradientAnimator.applyGradient(new int[]{GradientAnimator.blendColor(fraction, GradientAnimator.overlayColor, -15766677), GradientAnimator.overlayColor});
                } else if (f <= stops[2]) {
                    float fraction = (f - stops[1]) / (stops[2] - stops[1]);
                    // In the second segment both entries move, and the second one now leaves
                    // overlayColor.
                    gradientAnimator.applyGradient(new int[]{GradientAnimator.blendColor(fraction, -15766677, -13800823), GradientAnimator.blendColor(fraction, GradientAnimator.overlayColor, -15766692)});
                } else {
                    float fraction = (f - stops[2]) / (stops[3] - stops[2]);
                    // The last segment yields three colors, so applyGradient gets arrays of length
                    // 2 or 3 depending on f.
                    gradientAnimator.applyGradient(new int[]{GradientAnimator.blendColor(fraction, -13800823, -12761962), -13800823, -15766692});
                }
            }
        }
    }
}
