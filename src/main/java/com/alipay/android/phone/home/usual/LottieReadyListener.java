/*
 * Receives lifecycle callbacks from the holder's lottie view and applies them to the holder.
 * Readiness and failure switch icon and animation visibility through
 * updateIconAndLottieVisibility, and play start and end stamp times on the lottie view. The only
 * state is the holder reference; getOrCreateLottieView creates one instance per lottie view.
 */
package com.alipay.android.phone.home.usual;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.BaseItemLottieView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":android-phone-wallet-openplatformhome")
public class LottieReadyListener implements BaseItemLottieView.OnLottieReadyListener {
    private final UsualItemViewHolder viewHolder;

    public LottieReadyListener(UsualItemViewHolder holder) {
        viewHolder = holder;
    }

    @Override
    public void onLottieReady(boolean isLottieReady, boolean isShowIcon) {
        HomeLoggerUtils.debug("UsualItemViewHolder", "onLottieReady");
        // isLottieReady is passed as the icon flag, so outside edit mode the animation is shown
        // and the icon stays visible only when the view reports ready; isShowIcon is not read.
        viewHolder.updateIconAndLottieVisibility(true, isLottieReady);
    }

    @Override
    public void onLottieFail(String reason) {
        HomeLoggerUtils.debug("UsualItemViewHolder", "onLottieFail, reason: " + reason + ",appId:" + viewHolder.getAppId());
        // A failure with the reason "remove old lottie" leaves visibility unchanged. Any other
        // reason hides the animation and shows the static icon.
        if (!TextUtils.equals(reason, "remove old lottie")) {
            viewHolder.updateIconAndLottieVisibility(false, true);
        }

    }

    @Override
    public void onLottiePlayStart(DynamicInfoWrapper dynamicInfoWrapper) {
        HomeLoggerUtils.debug("UsualItemViewHolder", "onLottiePlayStart");
        if (viewHolder.lottieView != null) {
            // Times come from elapsedRealtime, which keeps counting through sleep and ignores
            // wall-clock changes. They are stored only while the homeLottieUepAddStateRb switch is
            // off.
            if(!HomeConfig.homeLottieUepAddStateRb()) {
                viewHolder.lottieView.setLottieStartTime(SystemClock.elapsedRealtime());
            }
        }
    }

    @Override
    public void onLottiePlayEnd(DynamicInfoWrapper dynamicInfoWrapper) {
        HomeLoggerUtils.debug("UsualItemViewHolder", "onLottiePlayEnd,"
                + " dynamicInfoWrapper: " + (dynamicInfoWrapper != null)
                + ",mDynamicInfoWrapper:"+ (viewHolder.dynamicInfo!= null));
        if (viewHolder.lottieView != null ) {
            if (!HomeConfig.homeLottieUepAddStateRb()) {
                viewHolder.lottieView.setLottieEndTime(SystemClock.elapsedRealtime());
            }
        }
    }
}
