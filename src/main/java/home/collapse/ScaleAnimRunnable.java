/*
 * The holder and end action are stored in public fields by the constructor and are read only when
 * run executes. The corner badge is animated to scale 1.0 on both axes over 400 ms. run() checks
 * the hot-patch redirect, then either hands off to the DexAOP run proxy or calls the body
 * directly.
 */
package home.collapse;

import com.alipay.android.phone.home.homegrid.viewholder.HomeMoreViewHolder;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * 将视图缩放回原始大小，结束后执行 endAction
 */
public final class ScaleAnimRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
	// 热修复重定向，由补丁框架设置
	public static ChangeQuickRedirect changeQuickRedirect;

	public ScaleAnimRunnable(HomeMoreViewHolder vh, Runnable endAction) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{vh, endAction});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.holder=vh;
		this.endAction=endAction;
	}
	public HomeMoreViewHolder holder;
	public Runnable endAction;

	private final void __run_stub_private() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		// holder.cornerBadge must be non-null when this runs. By ViewPropertyAnimator's rules,
		// withEndAction runs endAction only when the animation ends normally, not when it is
		// cancelled.
		holder.cornerBadge.animate().scaleX(1.0F).scaleY(1.0F).setDuration(400L).
		withEndAction(endAction).start();
	}

	@Override
	public final void __run_stub() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
			return;
		}
		__run_stub_private();
	}

	@Override
	public final void run() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
			return;
		}
		// 开启 DexAOP 时经代理执行
		if ((DexAOPCenter.sFlag & 2) != 0) {
			// The class is final, so no exact-class check is needed here, unlike the other stub
			// runnables.
			DexAOPEntry.java_lang_Runnable_run_proxy(ScaleAnimRunnable.class, this);
			return;
		}
		__run_stub_private();
	}
}
