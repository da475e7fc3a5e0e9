/*
 * Relays one tile's Lottie lifecycle callbacks back into its view holder. Both ready and fail ask
 * the holder to show the animator view. Unless the hrt upgrade switch is on, both also run the
 * sell-point handling when the dynamic info carries one, and ready additionally replays while
 * plays remain. Play start and end stamp elapsed-realtime times on the lottie view unless a config
 * switch is on. Both forward to the holder's eventCallback, which the casts require to be an
 * AnimatorEventHandler.
 */
package com.alipay.android.phone.home.homegrid.viewholder;

import android.os.SystemClock;

import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.homeheader.AnimatorEventHandler;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.BaseItemLottieView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LottieReadyListener implements BaseItemLottieView.OnLottieReadyListener {

    public final HomeGridRecylerViewHolder viewHolder;

    public LottieReadyListener(HomeGridRecylerViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onLottieReady(boolean isDynamicItem, boolean loadSuccess) {
        HomeLoggerUtils.debug("HomeGridViewHolder", "onLottieReady");
        // try show animatorView
        viewHolder.tryShowAnimatorView(true, isDynamicItem);
        if (!HomeConfig.hrtUpgradeEnable() && ItemAnimationManager.isWithSellPointDynamic(viewHolder.dynamicInfoWrapper)) {
            viewHolder.handleSellPointDynamic();
        }
        // With replay times 3 and one play counted, 1 < 3 so the animation replays; once the count
        // reaches 3 it stops. A null dynamic info never replays.
        if (null != viewHolder.dynamicInfoWrapper
                && viewHolder.dynamicInfoWrapper.getLottiePlayTimes() < viewHolder.dynamicInfoWrapper.getReplayTimes()) {
            viewHolder.replayLottie();
        }
    }

    @Override
    public void onLottieFail(String message) {
        HomeLoggerUtils.debug("HomeGridViewHolder", "onLottieFail, reason: " + message + ",appId:" + viewHolder.getAppId());
        // try show animatorView
        viewHolder.tryShowAnimatorView(false, true);
        if (!HomeConfig.hrtUpgradeEnable() && ItemAnimationManager.isWithSellPointDynamic(viewHolder.dynamicInfoWrapper)) {
            viewHolder.handleSellPointDynamic();
        }
    }

    @Override
    public void onLottiePlayStart(DynamicInfoWrapper dynamicInfoWrapper) {
        HomeLoggerUtils.debug("HomeGridViewHolder", "onLottiePlayStart");
        // elapsedRealtime is monotonic and ignores wall-clock changes, so the start and end stamps
        // bracket the play reliably. The stamps are skipped under the same switch that makes the
        // UEP log listener omit its duration fields.
        if((viewHolder.lottieView != null) && !HomeConfig.homeLottieUepAddStateRb()) {
            viewHolder.lottieView.setLottieStartTime(SystemClock.elapsedRealtime());
        }
        // The start is forwarded only when the handler has no home view, or that view is not
        // currently showing a new recommendation with animation.
        if (null != viewHolder.eventCallback && null != viewHolder.dynamicInfoWrapper
                && (null == ((AnimatorEventHandler) viewHolder.eventCallback).homeView || !((AnimatorEventHandler) viewHolder.eventCallback).homeView.getNewRecommendShowingUseAnim())) {
            ((AnimatorEventHandler) viewHolder.eventCallback).onItemAnimatorPlayStart(
                    viewHolder.dynamicInfoWrapper);
        }


    }

    @Override
    public void onLottiePlayEnd(DynamicInfoWrapper dynamicInfoWrapper) {
        HomeLoggerUtils.debug("HomeGridViewHolder", "onLottiePlayEnd, dynamicInfoWrapper: " + (dynamicInfoWrapper != null)
                + ",mDynamicInfoWrapper:" + (viewHolder.dynamicInfoWrapper != null)
                + ",itemEventCallBack:" + (viewHolder.eventCallback != null));

        // Unlike the start, the end is forwarded whether or not the holder has dynamic info, using
        // the callback's own argument, which may be null.
        if (null != viewHolder.eventCallback) {
            ((AnimatorEventHandler) viewHolder.eventCallback).onItemAnimatorPlayEnd(dynamicInfoWrapper);
        }
        if((viewHolder.lottieView != null) && !HomeConfig.homeLottieUepAddStateRb()) {
            viewHolder.lottieView.setLottieEndTime(SystemClock.elapsedRealtime());
        }
        // Runs last, after the callback has been told and the end time stamped.
        viewHolder.handleLottiePlayEnd();

    }
}
