/*
 * Adds lottie playback state to a log event, read from the dynamic manager's lottie view and
 * dynamic info. isPlay is logged on every event not claimed by a patch. The static, ending and
 * duration fields are added only when dynamicInfo exists and the homeLottieUepAddStateRb switch is
 * off.
 */
package home.collapse;

import com.alipay.android.phone.home.homegrid.viewholder.ViewHolderDynamicManager;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class LottieStateLogListener implements OnEventListener {
	// 热修复重定向，由补丁框架设置
	public static ChangeQuickRedirect changeQuickRedirect;
	public ViewHolderDynamicManager manager;

	public LottieStateLogListener(ViewHolderDynamicManager manager) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.manager = manager;
	}

	@Override
	public final void OnEvent(LogEvent even) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(even, this, redirect, "1", LogEvent.class, void.class).isSupported) {
			return;
		}
		even.setMultiTimes(true);
		// Evaluated when the event fires, so it reports whether the animation is playing at that
		// moment. It needs manager and its lottieView to be non-null.
		even.addExtParam("isPlay", manager.lottieView.isLottiePlaying() ? "Y" : "N");
		if (manager.dynamicInfo!=null && !HomeConfig.homeLottieUepAddStateRb()) {
			even.addExtParam("isShowStatic", String.valueOf(manager.dynamicInfo.getShowStatic()));

			// For non-static content, the finish status and the accumulated lottie time are
			// logged. For static content no duration is reported, and the timer is reset instead.
			if (!manager.dynamicInfo.getShowStatic()) {
				even.addExtParam("wether_play_ending", String.valueOf(manager.lottieView.getLottieFinishStatus()));
				even.addExtParam("Duration", String.valueOf(manager.lottieView.getLottieTime()));
			} else {
				manager.lottieView.resetLottieTime();
			}
		}
	}

}
