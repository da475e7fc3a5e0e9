/*
 * Does the same job as LottieLogListener: on every event it marks it reportable more than once and
 * records whether the tile's Lottie view is playing. The static, finish and duration fields are
 * added only when dynamic info exists and homeLottieUepAddStateRb is off. That is the same switch
 * under which LottieReadyListener stamps start and end times, so a duration is reported only when
 * those stamps were taken. lottieView must exist, since it is read unchecked.
 */
package com.alipay.android.phone.home.homegrid.viewholder;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LottieUepLogListener implements OnEventListener<Object> {

    public final HomeGridRecylerViewHolder viewHolder;

    public LottieUepLogListener(HomeGridRecylerViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void OnEvent(LogEvent<Object> logEvent) {
        logEvent.setMultiTimes(true);
        logEvent.addExtParam("isPlay", viewHolder.lottieView.isLottiePlaying() ? "Y" : "N");
        if (null != viewHolder.dynamicInfoWrapper && !HomeConfig.homeLottieUepAddStateRb()) {
            logEvent.addExtParam("isShowStatic", String.valueOf(viewHolder.dynamicInfoWrapper.getShowStatic()));
            if (!viewHolder.dynamicInfoWrapper.getShowStatic()) {
                logEvent.addExtParam("wether_play_ending", String.valueOf(viewHolder.lottieView.getLottieFinishStatus()));
                logEvent.addExtParam("Duration", String.valueOf(viewHolder.lottieView.getLottieTime()));
            } else {
                viewHolder.lottieView.resetLottieTime();
            }
        }
    }

}
