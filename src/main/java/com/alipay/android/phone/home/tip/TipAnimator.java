/*
 * Runs a timed guide-tip animation around a grid item. For a given frameTime, applyAnimationFrame
 * computes three values and applies them: a press-and-bounce scale for the target item, a
 * grow-overshoot-shrink scale for the tip container, and a fade-in/fade-out alpha. An instance
 * holds the views, the tip model, the running animators that cancelAnimations stops, and one
 * interpolator that eases every segment. The torchReported flag makes the frame routine report the
 * target view's visibility once.
 */
package com.alipay.android.phone.home.tip;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.v2.pop.AUV2PopTipView;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Animations for the guide tip.
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TipAnimator {

    /**
     * When set, each constructor and method first offers its call to PatchProxy, and uses the
     * proxy's result instead whenever it reports support.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * current animations
     */
    public AnimatorSet animatorSet;
    /**
     * Either animator may be null; cancelAnimations checks each one before using it.
     */
    public ValueAnimator valueAnimator;
    /**
     * Created once in the constructor and shared by every eased segment of applyAnimationFrame,
     * which needs it to be non-null.
     */
    public AccelerateDecelerateInterpolator interpolator;
    /**
     * view of target item
     */
    public View targetView;
    /**
     * tip view
     */
    public AUV2PopTipView tipView;
    /**
     * viewgroup tip container
     */
    public GridGuideTipContainer container;
    /**
     * tip info model
     */
    public TipTargetModel targetModel;

    /**
     * While true, the 1160–1540 container segment reports the target view's visibility once and
     * then clears the flag; it starts false.
     */
    public boolean torchReported = false;
    /** The tip's timed value animation has been started. */
    public boolean animationStarted;

    /**
     * If the redirect returns a ConstructorCode, afterSuper runs and the constructor returns
     * before any field, including interpolator, is assigned.
     */
    public TipAnimator(View targetView, AUV2PopTipView tipView, GridGuideTipContainer container, TipTargetModel targetModel) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{targetView, tipView, container, targetModel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        interpolator = new AccelerateDecelerateInterpolator();
        this.targetView = targetView;
        this.tipView = tipView;
        this.container = container;
        this.targetModel = targetModel;
    }

    /**
     * cancel running animations
     */
    public void cancelAnimations() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // Only running animators are cancelled, so repeated calls, or calls before anything
        // starts, do nothing.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }

    /**
     * listener for animations
     */
    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static class AnimListener implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        public AnimListener() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if (changeQuickRedirect == null || !PatchProxy.proxy(animation, this, changeQuickRedirect, "4", Animator.class, void.class).isSupported) {
                throw null;
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (changeQuickRedirect == null || !PatchProxy.proxy(animation, this, changeQuickRedirect, "2", Animator.class, void.class).isSupported) {
                throw null;
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (changeQuickRedirect == null || !PatchProxy.proxy(animation, this, changeQuickRedirect, "1", Animator.class, void.class).isSupported) {
                throw null;
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            if (changeQuickRedirect == null || !PatchProxy.proxy(animation, this, changeQuickRedirect, "3", Animator.class, void.class).isSupported) {
            }
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (changeQuickRedirect == null || !PatchProxy.proxy(animation, this, changeQuickRedirect, "5", ValueAnimator.class, void.class).isSupported) {
                throw null;
            }
        }
    }

    /**
     * apply animations frame by frame
     */
    public static void applyAnimationFrame(TipAnimator animator, float frameTime, ViewGroup container, View targetView) {
        // Each eased segment maps frameTime into 0–1 for its range and eases that through the
        // interpolator into validTime. It then adds validTime times the segment's change to the
        // start value, so each segment ends where the next one begins.
        float mainAlpha;
        float validTime;
        float itemScale;
        float groundScale = 0.35F;
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{animator, frameTime, container, targetView, TipAnimator.class, float.class, ViewGroup.class, View.class, void.class}, null, changeQuickRedirect, "1").isSupported) {
            return;
        }
        // Item scale dips from 1.0 to 0.95 by 220, rises to 1.02 by 500, settles to 1.0 by 860 and
        // then holds. E.g. frameTime 110 gives progress 0.5, eased to 0.5, so 1.0 − 0.05 × 0.5 =
        // 0.975.
        if (frameTime <= 220.0f) {
            validTime = animator.interpolator.getInterpolation(frameTime / 220.0f);
            itemScale = 1.0F + (-0.050000012F * validTime);
        } else if (frameTime <= 500.0f) {
            validTime = animator.interpolator.getInterpolation((frameTime - 220.0f) / 280.0f);
            itemScale = 0.95F + (0.06999999F * validTime);
        } else if (frameTime <= 860.0f) {
            validTime = animator.interpolator.getInterpolation((frameTime - 500.0f) / 360.0f);
            itemScale = 1.02F + (-0.01999998F * validTime);
        } else {
            itemScale = 1.0F;
        }


        // Container scale holds 0.35 until 820, grows to 1.07 by 1160, drops to 0.985 by 1540,
        // reaches 1.0 by 1920, holds until 3980 and shrinks to 0.35 by 4300. Past 4300 no branch
        // matches, so the initial 0.35 stays. E.g. frameTime 990 eases to 0.5, giving 0.35 + 0.72
        // × 0.5 = 0.71.
        if (frameTime <= 820.0f) {
            groundScale = 0.35F;
        } else if (frameTime <= 1160.0f) {
            validTime = animator.interpolator.getInterpolation((frameTime - 820.0f) / 340.0f);
            groundScale = 0.35F + (0.72F * validTime);
        } else if (frameTime <= 1540.0f) {
            // Clearing the flag before reporting limits the report to one call each time the flag
            // is set.
            if (frameTime > 995.0F && animator.torchReported) {
                animator.torchReported = false;
                // 标定气泡第一次显示正式进入用户眼镜
                Torch.visibilityChanged(targetView);
            }
            validTime = animator.interpolator.getInterpolation((frameTime - 1160.0f) / 380.0f);
            groundScale = 1.07F + (-0.08500004F * validTime);
        } else if (frameTime <= 1920.0f) {
            validTime = animator.interpolator.getInterpolation((frameTime - 1540.0f) / 380.0f);
            groundScale = 0.985F + (0.014999986F * validTime);
        } else if (frameTime <= 3980.0f) {
            groundScale = 1.0F;
        } else if (frameTime <= 4300.0f) {
            validTime = animator.interpolator.getInterpolation((frameTime - 3980.0f) / 320.0f);
            groundScale = 1.0F + (-0.65F * validTime);
        }


        // Alpha is 0 until 820, fades in over 120 to reach 1 at 940, and holds until 4140. It then
        // fades out and reaches 0 at 4300, when the container shrink also ends.
        if (frameTime <= 820.0f) {
            mainAlpha = 0.0F;
        } else if (frameTime <= 940.0f) {
            validTime = animator.interpolator.getInterpolation((frameTime - 820.0f) / 120.0f);
            mainAlpha = 0.0F + (1.0F * validTime);
        } else if (frameTime <= 4140.0f) {
            mainAlpha = 1.0F;
        } else if (frameTime <= 4300.0f) {
            validTime = animator.interpolator.getInterpolation((frameTime - 4140.0f) / 160.0f);
            mainAlpha = 1.0F + (-1.0F * validTime);
        } else {
            mainAlpha = 0.0F;
        }
        // Item scale goes to the field animator.targetView. The container and targetView
        // parameters receive the tip scale, the alpha and the visibility report.
        animator.targetView.setScaleX(itemScale);
        animator.targetView.setScaleY(itemScale);
        container.setScaleX(groundScale);
        container.setScaleY(groundScale);
        container.setAlpha(mainAlpha);
        // At near-zero alpha (before 820 and after 4300) the container is set GONE, and nothing in
        // this method sets it visible again.
        if (Math.abs(mainAlpha) < 1.0E-6F) {
            container.setVisibility(View.GONE);
        }
    }
}
