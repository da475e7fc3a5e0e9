/*
 * Adds lottie playback details to a log event for a KingKongView. OnEvent marks the event
 * multi-time and always records isPlay as Y or N from the object returned by access$1300. When
 * access$1100 returns non-null, it records isShowStatic, then either resets the lottie timer if
 * static display is on, or records the finish status and Duration. No config switch gates this
 * second part.
 */
package com.alipay.android.phone.home.homeTopFour;

import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LegacyLottieLogEventListener implements OnEventListener<Object> {
    public static ChangeQuickRedirect $redirectTarget;
    public final KingKongView kingKongView;

    /**
     * A patch's ConstructorCode, when returned, provides kingKongView from field index 0.
     */
    public LegacyLottieLogEventListener(KingKongView kingKongView) {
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
            // Added before the null check, so isPlay is logged even when access$1100 returns null.
            logEvent.addExtParam("isPlay", KingKongView.access$1300(this.kingKongView).isLottiePlaying() ? "Y" : "N");
            if (KingKongView.access$1100(this.kingKongView) != null) {
                logEvent.addExtParam("isShowStatic", String.valueOf(KingKongView.access$1100(this.kingKongView).getShowStatic()));
                // Static case: the timer is reset and no Duration is logged, so the event carries
                // only isPlay and isShowStatic=true.
                if (KingKongView.access$1100(this.kingKongView).getShowStatic()) {
                    KingKongView.access$1300(this.kingKongView).resetLottieTime();
                } else {
                    // Non-static case: the timer is read and not reset here, so Duration is
                    // whatever access$1300 reports at this event.
                    logEvent.addExtParam("wether_play_ending", String.valueOf(KingKongView.access$1300(this.kingKongView).getLottieFinishStatus()));
                    logEvent.addExtParam("Duration", String.valueOf(KingKongView.access$1300(this.kingKongView).getLottieTime()));
                }
            }
        }
    }
}
