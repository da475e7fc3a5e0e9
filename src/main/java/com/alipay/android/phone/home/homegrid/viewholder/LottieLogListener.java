/*
 * Adds a grid tile's Lottie state to each tracking-log event before it is sent. Every event
 * records whether the animation is playing. When the holder has dynamic info, the event also
 * records whether the static image is shown, plus finish status and play duration for animated
 * tiles. The holder's lottieView is read without a null check, so it must exist before events
 * arrive.
 */
package com.alipay.android.phone.home.homegrid.viewholder;

import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LottieLogListener implements OnEventListener<Object> {

    public final HomeGridRecylerViewHolder viewHolder;

    public LottieLogListener(HomeGridRecylerViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void OnEvent(LogEvent<Object> logEvent) {
        logEvent.setMultiTimes(true);
        logEvent.addExtParam("isPlay", viewHolder.lottieView.isLottiePlaying() ? "Y" : "N");
        if (null != viewHolder.dynamicInfoWrapper) {
            logEvent.addExtParam("isShowStatic", String.valueOf(viewHolder.dynamicInfoWrapper.getShowStatic()));
            if (!viewHolder.dynamicInfoWrapper.getShowStatic()) {
                logEvent.addExtParam("wether_play_ending", String.valueOf(viewHolder.lottieView.getLottieFinishStatus()));
                logEvent.addExtParam("Duration", String.valueOf(viewHolder.lottieView.getLottieTime()));
            } else {
                // A static tile reports no duration, so its Lottie timer is reset here instead of
                // being logged.
                viewHolder.lottieView.resetLottieTime();
            }
        }
    }

}
