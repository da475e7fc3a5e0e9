/*
 * Adds lottie playback details to a log event for a KingKongView, the same as
 * LegacyLottieLogEventListener except for one config gate. OnEvent marks the event multi-time and
 * always records isPlay from access$1300. The isShowStatic, timer-reset, finish-status and
 * Duration step runs only when access$1100 returns non-null and homeLottieUepAddStateRb() is
 * false.
 */
package com.alipay.android.phone.home.homeTopFour;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LottieLogEventListener implements OnEventListener<Object> {
    public static ChangeQuickRedirect $redirectTarget;
    public final KingKongView kingKongView;

    /**
     * If ConstructorCode comes back from the patch, its field index 0 becomes kingKongView.
     */
    public LottieLogEventListener(KingKongView kingKongView) {
        // a hotfix patch may supply the field values instead
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{kingKongView});
            if (code != null) {
                this.kingKongView = (KingKongView) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.kingKongView = kingKongView;
    }

    @Override // com.alipay.android.phone.torchlog.core.treecontext.OnEventListener
    public void OnEvent(LogEvent<Object> logEvent) {
        if ($redirectTarget == null || !PatchProxy.proxy(logEvent, this, $redirectTarget, "1", LogEvent.class, void.class).isSupported) {
            logEvent.setMultiTimes(true);
            logEvent.addExtParam("isPlay", KingKongView.access$1300(this.kingKongView).isLottiePlaying() ? "Y" : "N");
            // With homeLottieUepAddStateRb() true, only isPlay is logged and the timer is never
            // reset by this listener.
            if (KingKongView.access$1100(this.kingKongView) != null && !HomeConfig.homeLottieUepAddStateRb()) {
                logEvent.addExtParam("isShowStatic", String.valueOf(KingKongView.access$1100(this.kingKongView).getShowStatic()));
                // Static display resets the timer and adds no Duration.
                if (KingKongView.access$1100(this.kingKongView).getShowStatic()) {
                    KingKongView.access$1300(this.kingKongView).resetLottieTime();
                } else {
                    // Example non-static event: isPlay=N, isShowStatic=false, then finish status
                    // and Duration as strings, with the timer left running.
                    logEvent.addExtParam("wether_play_ending", String.valueOf(KingKongView.access$1300(this.kingKongView).getLottieFinishStatus()));
                    logEvent.addExtParam("Duration", String.valueOf(KingKongView.access$1300(this.kingKongView).getLottieTime()));
                }
            }
        }
    }
}
