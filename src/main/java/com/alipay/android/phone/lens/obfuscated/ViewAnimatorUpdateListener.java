/*
 * One ValueAnimator update listener serves seven kinds of view, picked by mode. Mode 0 sets an
 * entity outline view's dash offset, 1 fades a FunFactMovieContainer image and 2 moves an
 * ImaginationRecordingButton's progress. Mode 3 fades a MaskView, 4 pulses a
 * WaterDropLoadingView's three dots, 5 runs a breathing effect on a WaterDropTextLayoutV2, and any
 * other value runs it on a WaterDropTextLayoutV3. Each frame reads the animator's current value,
 * writes it or a value derived from it into the target's fields, then asks for a redraw. The
 * target is cast to the type its mode implies, so a mismatch throws ClassCastException on the
 * first update.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.ValueAnimator;
import android.view.View;

import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesEntityOutlineAnimView;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactMovieContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.MaskView;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationRecordingButton;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropLoadingView;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV2;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV3;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class ViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Must match both the concrete class of target and the animator's value type: Float for modes
     * 0 to 3, Integer for all others.
     */
    public final int mode;

    public final View target;

    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewAnimatorUpdateListener(View target, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{target, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = ((Integer) code.getFieldValue(0)).intValue();
                this.target = (View) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean supported = PatchProxy.proxy(animator, this, redirect, "1", ValueAnimator.class, Void.TYPE).isSupported;
            if (supported) {
                return;
            }
        }
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode != 3) {
                        if (mode != 4) {
                            if (mode != 5) {
                                // Stays 1 unless the third phase is partway through, so at
                                // progress 1 or above the third phase ends at its full values.
                                float phaseProgress = 1.0f;
                                // The animated Integer is divided by 200, so a value of 100 gives
                                // progress 0.5.
                                float progress = ((Integer) animator.getAnimatedValue()).intValue() * 1.0f / 200.0f;
                                WaterDropTextLayoutV3 layout = (WaterDropTextLayoutV3) this.target;
                                LogCatLog.d("WaterDropTextLayoutV3", "startBreathPhase1, mIsFocus=" + layout.focused + ", mid:" + layout.mid);
                                // When the layout is not focused its fields keep their previous
                                // values, yet the view still redraws below.
                                if (layout.focused) {
                                    // three breathing phases: [0, 0.375], (0.375, 0.75], (0.75, 1]
                                    if (progress <= 0.375f) {
                                        progress /= 0.375f;
                                        // The first phase rises from 0 to alpha 0.3 and base
                                        // collapsedRadiusA. The second phase starts from those
                                        // exact values, so there is no jump at 0.375.
                                        layout.innerBreathAlpha = progress * 0.3f;
                                        layout.innerBreathBase = layout.collapsedRadiusA * progress;
                                    } else if (progress > 0.375f && progress <= 0.75f) {
                                        // Example: progress 0.5 gives (0.5 - 0.375) / 0.375 ≈
                                        // 0.333. innerBreathAlpha is then 0.5 × 0.333 + 0.3 ≈
                                        // 0.467, and innerBreathBase is collapsedRadiusA minus a
                                        // third of offsetA.
                                        progress = (progress - 0.375f) / 0.375f;
                                        layout.innerBreathAlpha = 0.5f * progress + 0.3f;
                                        layout.innerBreathBase = layout.collapsedRadiusA - layout.offsetA * progress;
                                    } else if (progress > 0.75f) {
                                        if (progress < 1.0f) {
                                            phaseProgress = (progress - 0.75f) / 0.25f;
                                        }
                                        layout.innerBreathAlpha = 0.2f * phaseProgress + 0.8f;
                                        // In the third phase alpha climbs from 0.8 to 1.0,
                                        // matching where the second phase ended, and the base runs
                                        // from offsetB to offsetB plus strokeWidth.
                                        layout.innerBreathBase = layout.offsetB + phaseProgress * layout.strokeWidth;
                                    }
                                }
                                // postInvalidate requests the redraw without needing to be on the
                                // UI thread.
                                layout.postInvalidate();
                                return;
                            }
                            float phaseProgress = 1.0f;
                            float progress = ((Integer) animator.getAnimatedValue()).intValue() * 1.0f / 200.0f;
                            // Same three-phase math as the V3 branch above, but it writes
                            // centerAlpha and centerRadius from breathOuterRadius, textGapLarge,
                            // textGapSmall and strokeTiny.
                            WaterDropTextLayoutV2 layout = (WaterDropTextLayoutV2) this.target;
                            LogCatLog.d("WaterDropTextLayoutV2", "startBreathPhase1, mIsFocus=" + layout.focused + ", mid:" + layout.mid);
                            if (layout.focused) {
                                // three breathing phases: [0, 0.375], (0.375, 0.75], (0.75, 1]
                                if (progress <= 0.375f) {
                                    progress /= 0.375f;
                                    layout.centerAlpha = progress * 0.3f;
                                    layout.centerRadius = layout.breathOuterRadius * progress;
                                } else if (progress > 0.375f && progress <= 0.75f) {
                                    progress = (progress - 0.375f) / 0.375f;
                                    layout.centerAlpha = 0.5f * progress + 0.3f;
                                    layout.centerRadius = layout.breathOuterRadius - layout.textGapLarge * progress;
                                } else if (progress > 0.75f) {
                                    if (progress < 1.0f) {
                                        phaseProgress = (progress - 0.75f) / 0.25f;
                                    }
                                    // Reaches centerAlpha 1.0 once progress is 1 or more, because
                                    // phaseProgress then stays 1.
                                    layout.centerAlpha = 0.2f * phaseProgress + 0.8f;
                                    layout.centerRadius = layout.textGapSmall + phaseProgress * layout.strokeTiny;
                                }
                            }
                            layout.postInvalidate();
                            return;
                        }
                        // three dots pulse between 0.2 and 0.6 one after another over a 2320 cycle
                        float progress = ((Integer) animator.getAnimatedValue()).intValue() * 1.0f / 2320.0f;
                        WaterDropLoadingView loadingView = (WaterDropLoadingView) this.target;
                        // Each dot follows the same curve inside its own window. It rises from 0.2
                        // to 0.6, falls back to 0.2, holds, rises again, falls again, and rests at
                        // 0.2 outside the window. Example: progress 0.5 lies in dot one's second
                        // rise, so alpha1 = (0.5 - 0.4827586) / 0.13793102 × 0.4 + 0.2 = 0.25.
                        if (progress <= 0.79310346f) {
                            if (!(progress <= 0.13793103f)) {
                                if (progress <= 0.31034482f) {
                                    loadingView.alpha1 = 0.6f - (progress - 0.13793103f) / 0.17241378f * 0.40000004f;
                                } else if (progress <= 0.4827586f) {
                                    loadingView.alpha1 = 0.2f;
                                } else if (progress <= 0.62068963f) {
                                    loadingView.alpha1 = (progress - 0.4827586f) / 0.13793102f * 0.40000004f + 0.2f;
                                } else {
                                    loadingView.alpha1 = 0.6f - (progress - 0.62068963f) / 0.17241383f * 0.40000004f;
                                }
                            } else {
                                // Opening rise of dot one: at progress 0 alpha1 is 0.2, reaching
                                // 0.6 at 0.13793103.
                                loadingView.alpha1 = progress / 0.13793103f * 0.40000004f + 0.2f;
                            }
                        } else {
                            loadingView.alpha1 = 0.2f;
                        }
                        // Dot two uses the same curve shifted later by 0.10344828 of the cycle, so
                        // it peaks after dot one.
                        if (progress >= 0.10344828f && progress <= 0.8965517f) {
                            if (!(progress <= 0.2413793f)) {
                                if (progress <= 0.41379312f) {
                                    loadingView.alpha2 = 0.6f - (progress - 0.2413793f) / 0.17241381f * 0.40000004f;
                                } else if (progress <= 0.5862069f) {
                                    loadingView.alpha2 = 0.2f;
                                } else if (progress <= 0.7241379f) {
                                    loadingView.alpha2 = (progress - 0.5862069f) / 0.13793099f * 0.40000004f + 0.2f;
                                } else {
                                    loadingView.alpha2 = 0.6f - (progress - 0.7241379f) / 0.17241383f * 0.40000004f;
                                }
                            } else {
                                loadingView.alpha2 = (progress - 0.10344828f) / 0.13793102f * 0.40000004f + 0.2f;
                            }
                        } else {
                            loadingView.alpha2 = 0.2f;
                        }
                        // Dot three is shifted by 0.20689656, so its window runs to the very end
                        // of the cycle at 1.0.
                        if (progress >= 0.20689656f && progress <= 1.0f) {
                            if (!(progress <= 0.3448276f)) {
                                if (!(progress <= 0.51724136f)) {
                                    if (progress <= 0.6896552f) {
                                        loadingView.alpha3 = 0.2f;
                                    } else if (progress <= 0.82758623f) {
                                        loadingView.alpha3 = (progress - 0.6896552f) / 0.13793105f * 0.40000004f + 0.2f;
                                    } else {
                                        loadingView.alpha3 = 0.6f - (progress - 0.82758623f) / 0.17241377f * 0.40000004f;
                                    }
                                } else {
                                    loadingView.alpha3 = 0.6f - (progress - 0.3448276f) / 0.17241377f * 0.40000004f;
                                }
                            } else {
                                loadingView.alpha3 = (progress - 0.20689656f) / 0.13793103f * 0.40000004f + 0.2f;
                            }
                        } else {
                            loadingView.alpha3 = 0.2f;
                        }
                        // The three alphas are only stored on the view; this redraw request is
                        // what makes them visible.
                        loadingView.postInvalidate();
                        return;
                    }
                    float value = (Float) animator.getAnimatedValue();
                    MaskView maskView = (MaskView) this.target;
                    // viewAlpha keeps a copy of the value alongside the view's own alpha, which is
                    // set next.
                    maskView.viewAlpha = value;
                    maskView.setAlpha(value);
                    maskView.invalidate();
                    return;
                }
                float value = (Float) animator.getAnimatedValue();
                ImaginationRecordingButton button = (ImaginationRecordingButton) this.target;
                // The button keeps the latest progress and also passes it to its inner animView,
                // which handles its own display.
                button.animatedProgress = value;
                button.animView.setProgress(value);
                return;
            }
            ((FunFactMovieContainer) this.target).imageView.setAlpha(((Float) animator.getAnimatedValue()).floatValue());
            return;
        }
        float value = (Float) animator.getAnimatedValue();
        EmeraldEyesEntityOutlineAnimView outlineView = (EmeraldEyesEntityOutlineAnimView) this.target;
        // Only the field changes here; invalidate then requests the redraw that uses it, and,
        // being plain invalidate, it expects the UI thread.
        outlineView.dashOffset = value;
        outlineView.invalidate();
    }
}
