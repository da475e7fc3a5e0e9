/*
 * Asks for a new layout of the limit-text view of the cell whose GridItemLogListener posted it. It
 * reaches the view through listener.holder when it runs rather than capturing the view, and it
 * does no null check. The poster must therefore ensure limitTextView exists, as
 * GridItemLogListener does before posting. run() follows the same order as the other stub
 * runnables: patch redirect first, then the DexAOP proxy for the exact class, else the direct
 * body.
 */
package home.collapse;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GridLayoutRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
	// 热修复重定向，由补丁框架设置
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Only used to reach holder.limitTextView in the body.
	 */
	public final GridItemLogListener listener;

	public GridLayoutRunnable(GridItemLogListener listener) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listener});
			if (code != null) {
				this.listener = (GridItemLogListener) code.getFieldValue(0);
				code.afterSuper(this);
				return;
			}
		}
		this.listener = listener;
	}

	private void __run_stub_private() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		// Only marks the view for a new layout pass on the next traversal; nothing is measured
		// here.
		listener.holder.limitTextView.requestLayout();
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
		if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == GridLayoutRunnable.class) {
			DexAOPEntry.java_lang_Runnable_run_proxy(GridLayoutRunnable.class, this);
			return;
		}
		__run_stub_private();
	}
}
