/*
 * Ends the show half of the hide-then-show sequence by pinning the secondary view at full opacity
 * once showSet finishes.
 */
package com.alipay.android.phone.home.update;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ShowAnimatorListener extends AnimatorListenerAdapter {

    private final UpdateGuideViewHolder.HideShowAnimators hideShowAnimators;

    public ShowAnimatorListener(UpdateGuideViewHolder.HideShowAnimators hideShowAnimators) {
        this.hideShowAnimators = hideShowAnimators;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        HomeLoggerUtils.debug(UpdateGuideViewHolder.TAG, "showAnimator: onAnimationEnd");
        // Relies on secondaryView being non-null. HideAnimatorListener checks this before it
        // starts showSet.
        hideShowAnimators.secondaryView.setAlpha(1f);
    }
}
