/*
 * Drives a two-ring breathing animation on a water-drop text layout. Each ValueAnimator tick is
 * scaled into a progress value. That value becomes radii and alphas for two rings, which are
 * written straight into the layout's public fields, and postInvalidate then makes the next draw
 * use them. The mode fixed at construction decides which layout class the shared reference is cast
 * to and which fields are written. An unfocused layout gets fixed resting values instead of the
 * progress curve.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.ValueAnimator;

import com.alipay.android.phone.lens.emerald.widgets.waterdrop.AbstractWaterDropTextLayout;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV2;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV3;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class BreathAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
   
    /**
     * Divisor for each animated value; when it equals the animator's end value, progress runs 0 to
     * 1, the range the breakpoints below cover.
     */
    public final int scale;
    public final AbstractWaterDropTextLayout layout;
    /**
     * 0 casts the layout to WaterDropTextLayoutV2 and any other value casts it to
     * WaterDropTextLayoutV3, so a layout of the wrong class throws ClassCastException on the first
     * tick.
     */
    public final int mode;



    public BreathAnimListener(AbstractWaterDropTextLayout layout, int scale, int mode){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{layout, Integer.valueOf(scale), Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.scale = (Integer) code.getFieldValue(1);
                this.layout = (AbstractWaterDropTextLayout) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.layout = layout;
        this.scale = scale;
    }
    
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(animation, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        if (mode == 0) {
            // 老样式呼吸动画
            float value = (Float)animation.getAnimatedValue() / scale;
            WaterDropTextLayoutV2 layout = ((WaterDropTextLayoutV2)this.layout);
            LogCatLog.d("WaterDropTextLayoutV2", "startBreathPhase2, mIsFocus=" + layout.focused + ", mid:"+layout.mid);
            if (layout.focused) {
                // Early ring: the radius grows linearly up to progress 0.625, while alpha peaks at
                // 0.6 at 0.3125 and is back to 0 by 0.625. At 0.5 the radius is strokeSmall plus
                // 0.8 of marginMedium, and alpha is 0.6 - 0.6 * 0.6 = 0.24.
                if (value <= 0.625f) {
                    layout.innerRadius = layout.strokeSmall + (value / 0.625f) * layout.marginMedium;
                    if (value <= 0.3125f) {
                        layout.innerAlpha = 0.6f * (value / 0.3125f);
                    } else {
                        layout.innerAlpha = 0.6f - (0.6f * ((value - 0.3125f) / 0.3125f));
                    }
                } else {
                    layout.innerRadius = layout.strokeSmall + layout.marginMedium;
                    layout.innerAlpha = 0.0f;
                }
                // Late ring: hidden before 0.21875 and past 1.0, reaching alpha 0.6 at 0.71875,
                // then fading. At 0.5 the ramp fraction is 0.28125 / 0.5 = 0.5625, giving alpha
                // 0.3375.
                if (value < 0.21875f || value > 1.0f) {
                    layout.outerAlpha = 0.0f;
                    layout.outerRadius = layout.marginLarge + 4.0f;
                } else if (value < 0.71875f) {
                    layout.outerAlpha = 0.6f * ((value - 0.21875f) / 0.5f);
                    layout.outerRadius = layout.breathInnerRadius + ((value - 0.21875f) / 0.5f) * layout.marginSmall;
                } else {
                    float step = value;
                    // Progress from 0.71875 up to just under 1.0 is mapped to 0..1. Exactly 1.0 is
                    // already 1, so alpha ends at 0 and the radius at marginLarge plus 4.
                    if (value < 1.0f) {
                        step = (step - 0.71875f) / 0.28125f;
                    }
                    layout.outerAlpha = 0.6f - 0.6f * step;
                    layout.outerRadius = layout.marginLarge + step * 4.0f;
                }
            } else {
                layout.centerAlpha = 0.6f;
                layout.centerRadius = layout.breathInnerRadius;
                layout.innerAlpha = 0.6f;
                layout.innerRadius = layout.breathOuterRadius;

                layout.outerAlpha = 0.0f;
                layout.outerRadius = 0.0f;
            }
            // postInvalidate lets the redraw request be made from any thread.
            layout.postInvalidate();
        } else {
            // 新样式呼吸动画
            float value = (Float)animation.getAnimatedValue() / scale;
            WaterDropTextLayoutV3 layout = ((WaterDropTextLayoutV3)this.layout);
            LogCatLog.d("WaterDropTextLayoutV3", "startBreathPhase2, mIsFocus=" + layout.focused + ", mid:"+layout.mid);
            // Same breakpoints as mode 0, mapped onto V3 fields: outerBreath* plays the early
            // ring, and breathAlpha with innerBreathRadius plays the late ring.
            if (layout.focused) {
                if (value <= 0.625f) {
                    layout.outerBreathRadius = layout.gapSmall + (value / 0.625f) * layout.iconSize;
                    if (value <= 0.3125f) {
                        layout.outerBreathAlpha = 0.6f * (value / 0.3125f);
                    } else {
                        layout.outerBreathAlpha = 0.6f - (0.6f * ((value - 0.3125f) / 0.3125f));
                    }
                } else {
                    layout.outerBreathRadius = layout.gapSmall + layout.iconSize;
                    layout.outerBreathAlpha = 0.0f;
                }
                if (value < 0.21875f || value > 1.0f) {
                    layout.breathAlpha = 0.0f;
                    layout.innerBreathRadius = layout.iconOffset + 4.0f;
                } else if (value < 0.71875f) {
                    layout.breathAlpha = 0.6f * ((value - 0.21875f) / 0.5f);
                    layout.innerBreathRadius = layout.collapsedRadiusB + ((value - 0.21875f) / 0.5f) * layout.iconMargin;
                } else {
                    float step = value;
                    if (value < 1.0f) {
                        step = (step - 0.71875f) / 0.28125f;
                    }
                    layout.breathAlpha = 0.6f - 0.6f * step;
                    layout.innerBreathRadius = layout.iconOffset + step * 4.0f;
                }
            } else {
                // The resting state writes innerBreathAlpha and innerBreathBase, fields the
                // focused path never touches, and hides the late ring.
                layout.innerBreathAlpha = 0.6f;
                layout.innerBreathBase = layout.collapsedRadiusB;
                layout.outerBreathAlpha = 0.6f;
                layout.outerBreathRadius = layout.collapsedRadiusA;

                layout.breathAlpha = 0.0f;
                layout.innerBreathRadius = 0.0f;
            }
            layout.postInvalidate();
        }
      
    }
}
