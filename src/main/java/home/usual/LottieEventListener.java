/*
 * Fills in a torch-log event for a usual-app item's Lottie animation, using play state read from
 * the item's view holder at the moment the event fires. It marks the event multi-times and records
 * whether the animation is playing. When the item has dynamic info and the HomeConfig switch is
 * off, it records whether the static image is shown. It then adds either the play-end status and
 * duration, or clears the stored play time.
 */
package home.usual;

import com.alipay.android.phone.home.usual.UsualItemViewHolder;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LottieEventListener implements OnEventListener<Object> {
    // Set when a hot patch takes over methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UsualItemViewHolder itemViewHolder;

    /**
     * With a patch, the holder comes from the patch's field value 0 rather than from the argument.
     */
    public LottieEventListener(UsualItemViewHolder itemViewHolder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{itemViewHolder});
            if (code != null) {
                this.itemViewHolder = (UsualItemViewHolder) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.itemViewHolder = itemViewHolder;
    }

    @Override // com.alipay.android.phone.torchlog.core.treecontext.OnEventListener
    public void OnEvent(LogEvent<Object> logEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(logEvent, this, redirect, "1", LogEvent.class, void.class).isSupported) {
            return;
        }
        logEvent.setMultiTimes(true);
        logEvent.addExtParam("isPlay", this.itemViewHolder.lottieView.isLottiePlaying() ? "Y" : "N");
        // Example: the animation is playing and showStatic is false, so the event gets isPlay=Y,
        // isShowStatic=false, wether_play_ending and Duration. With showStatic true, only isPlay
        // and isShowStatic are added.
        if (this.itemViewHolder.dynamicInfo != null && !HomeConfig.homeLottieUepAddStateRb()) {
            logEvent.addExtParam("isShowStatic", String.valueOf(this.itemViewHolder.dynamicInfo.getShowStatic()));
            if (!this.itemViewHolder.dynamicInfo.getShowStatic()) {
                logEvent.addExtParam("wether_play_ending", String.valueOf(this.itemViewHolder.lottieView.getLottieFinishStatus()));
                logEvent.addExtParam("Duration", String.valueOf(this.itemViewHolder.lottieView.getLottieTime()));
            } else {
                // No duration is logged while the static image shows; the stored time is reset
                // instead.
                this.itemViewHolder.lottieView.resetLottieTime();
            }
        }
    }
}
