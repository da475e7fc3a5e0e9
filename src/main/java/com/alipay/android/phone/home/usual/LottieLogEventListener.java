/*
 * For each log event fired on the holder's lottie view, this listener adds the current playback
 * state read from the view holder. If dynamic data is attached, it also records whether a static
 * picture is shown. Animated items add the end status and duration; static items reset the view's
 * recorded lottie time instead.
 */
package com.alipay.android.phone.home.usual;

import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":android-phone-wallet-openplatformhome")
public class LottieLogEventListener implements OnEventListener<Object> {
    UsualItemViewHolder viewHolder;
    public LottieLogEventListener(UsualItemViewHolder holder){
        this.viewHolder = holder;
    }

    @Override
    public void OnEvent(LogEvent<Object> logEvent) {
        logEvent.setMultiTimes(true);
        // isPlay is "Y" only while the animation is playing when the event fires. lottieView is
        // used without a null check, so the listener needs an existing view.
        logEvent.addExtParam("isPlay", viewHolder.lottieView.isLottiePlaying()?"Y":"N");
        if(viewHolder.dynamicInfo!=null){
            logEvent.addExtParam("isShowStatic",String.valueOf(viewHolder.dynamicInfo.getShowStatic()));
            if(!viewHolder.dynamicInfo.getShowStatic()){
                logEvent.addExtParam("wether_play_ending",String.valueOf(viewHolder.lottieView.getLottieFinishStatus()));
                logEvent.addExtParam("Duration",String.valueOf(viewHolder.lottieView.getLottieTime()));
            }else{
                viewHolder.lottieView.resetLottieTime();
            }
        }
    }
}
