/*
 * Starts the blue-dot animation for one home-grid cell when run. It creates a fresh AnimatorSet
 * and stores it on the view holder, then marks the holder as played. It builds a BlueDotAnimator
 * for the cell's app id and posts it to the blue-dot view. run() first yields to a hot-patch
 * redirect, then either hands off to the DexAOP run proxy or calls __run_stub_private directly,
 * and __run_stub reaches the same body through the stub interface. A failure while creating or
 * posting the animator is logged and not thrown.
 */
package home.collapse;

import android.animation.AnimatorSet;
import android.view.View;

import com.alipay.android.phone.home.homegrid.viewholder.HomeGridRecylerViewHolder;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import home.blueDot.BlueDotAnimator;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class BlueDotPlayRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
	// 热修复重定向，由补丁框架设置
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Read and written by the body: the animator and played flag go onto it, and the dot view and
	 * app id come from it. It is set once in the constructor, from the patch's field value or from
	 * the argument.
	 */
	public final HomeGridRecylerViewHolder holder;

	public BlueDotPlayRunnable(HomeGridRecylerViewHolder holder) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// A patch may build the object instead. Field 0 then carries the holder, afterSuper
			// completes construction, and the plain assignment below is skipped.
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder});
			if (code != null) {
				this.holder = (HomeGridRecylerViewHolder) code.getFieldValue(0);
				code.afterSuper(this);
				return;
			}
		}
		this.holder = holder;
	}

	private void __run_stub_private() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// When a patch claims this method (isSupported), the original body is skipped entirely.
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		// The flag below is set before the animator is built, so the cell counts as played even if
		// creation throws. GridItemLogListener reads this flag for haveDynamicBluePoint.
		holder.blueDotAnimator = new AnimatorSet();
		holder.blueDotAnimPlayed = true;
		AnimatorSet animSet = holder.blueDotAnimator;
		View blueDot = holder.blueDotView;
		String appId = holder.appItem.appId;
		try {
			HomeLoggerUtils.debug("HomeBlueDotHelper", "playAnim ready appId:" + appId);
			BlueDotAnimator animator = new BlueDotAnimator(appId, blueDot, animSet);
			// Registers the new Runnable with DexAOP before it is posted.
			DexAOPEntry.java_lang_Runnable_newInstance_Created(animator);
			// Posting defers the animation until the blue-dot view's queue runs it, rather than
			// starting it inside this run.
			blueDot.post(animator);
		} catch (Exception e) {
			HomeLoggerUtils.error("HomeBlueDotHelper", e);
		}
	}

	@Override
	public void __run_stub() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
			return;
		}
		__run_stub_private();
	}

	@Override
	public void run() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
			return;
		}
		// 开启 DexAOP 时经代理执行
		if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == BlueDotPlayRunnable.class) {
			// Only the exact class takes the proxy path; a subclass falls through to the direct
			// call below.
			DexAOPEntry.java_lang_Runnable_run_proxy(BlueDotPlayRunnable.class, this);
			return;
		}
		__run_stub_private();
	}
}
