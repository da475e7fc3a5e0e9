/*
 * Runs when a hide animation ends, finishing the hidden primary view and then chaining the show
 * animation on the secondary view of a shared HideShowAnimators pair. When hideSet ends, the
 * primary view is left transparent at normal scale. If a secondary view exists and showSet is
 * idle, three 500 ms animators are built and started together in showSet. ShowAnimatorListener
 * then handles the end of showSet.
 */
package com.alipay.android.phone.home.update;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HideAnimatorListener extends AnimatorListenerAdapter {

    private final UpdateGuideViewHolder.HideShowAnimators hideShowAnimators;

    public HideAnimatorListener(UpdateGuideViewHolder.HideShowAnimators hideShowAnimators) {
        this.hideShowAnimators = hideShowAnimators;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        HomeLoggerUtils.debug(UpdateGuideViewHolder.TAG, "hideAnimator: onAnimationEnd");
        // Alpha drops to 0 but scale goes back to 1, so the primary view stays invisible while
        // keeping its full size for a later show.
        hideShowAnimators.primaryView.setAlpha(0f);
        hideShowAnimators.primaryView.setScaleX(1f);
        hideShowAnimators.primaryView.setScaleY(1f);

        // The isRunning check stops a repeated hide end from restarting a show that is already
        // playing. With no secondary view there is nothing to reveal.
        if (hideShowAnimators.secondaryView != null
                && !hideShowAnimators.showSet.isRunning()) {
            LogCatLog.d(UpdateGuideViewHolder.TAG, "showAnimator");
            ObjectAnimator alphaShow = ObjectAnimator.ofFloat(hideShowAnimators.secondaryView, "alpha", 0f, 1f);
            alphaShow.setDuration(UpdateGuideViewHolder.HIDE_SHOW_INTERVAL_MILLI_SECONDS);
            ObjectAnimator scaleXShow = ObjectAnimator.ofFloat(hideShowAnimators.secondaryView, "scaleX", 0f, 1f);
            scaleXShow.setDuration(UpdateGuideViewHolder.HIDE_SHOW_INTERVAL_MILLI_SECONDS);
            ObjectAnimator scaleYShow = ObjectAnimator.ofFloat(hideShowAnimators.secondaryView, "scaleY", 0f, 1f);
            scaleYShow.setDuration(UpdateGuideViewHolder.HIDE_SHOW_INTERVAL_MILLI_SECONDS);
            // Each show builds fresh animators for the shared showSet. All three run from 0 to 1,
            // so the secondary view fades in while growing from a point to full size.
            hideShowAnimators.showSet.playTogether(alphaShow, scaleXShow, scaleYShow);
            hideShowAnimators.showSet.start();
        }
    }
}
