/*
 * Runs the start and end of a tip bubble's scale animation and passes each lifecycle event on to
 * an optional AnimListener. On start it applies a single frame through
 * TipAnimator.applyAnimationFrame when the HOME_DYNAMIC_INFO downgrade check is true. Otherwise it
 * shrinks the container to 0.35 scale. On end it resets the target view's scale to 1 and detaches
 * itself from the Animator.
 */
package home.tip;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.home.tip.TipAnimator;
import com.alipay.android.phone.home.util.DownGradeHelper;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 气泡缩放监听类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TipScaleListener implements Animator.AnimatorListener {
    /**
     * The container and view are read only at animation start, where they are either passed to
     * applyAnimationFrame or scaled directly.
     */
    public final ViewGroup container;
    public final View view;
    public final TipAnimator.AnimListener listener;
    public final TipAnimator animator;

    public TipScaleListener(TipAnimator animator, ViewGroup container, View view, TipAnimator.AnimListener listener) {
        this.animator = animator;
        this.container = container;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (listener != null) {
            listener.onAnimationCancel(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The reset acts on the TipAnimator's targetView, not on the container, so the target ends
        // at full size whatever scale the animation left on it.
        animator.targetView.setScaleX(1);
        animator.targetView.setScaleY(1);

        // Removing itself here means that restarting the same Animator will not call this listener
        // again.
        animation.removeListener(this);
        if (listener != null) {
            listener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (DownGradeHelper.shouldDownGrade("HOME_DYNAMIC_INFO")) {
            TipAnimator.applyAnimationFrame(animator, 1920, container, view);
        } else {
            container.setScaleX(0.35f);
            container.setScaleY(0.35f);
        }
        if (listener != null) {
            listener.onAnimationStart(animation);
        }
    }
}
