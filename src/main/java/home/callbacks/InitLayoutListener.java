/*
 * Runs the title bar's deferred height setup on a global layout pass after TitleBarSnapShotAdapter
 * has added the title view without a render cache. The adapter registers an instance on the
 * parent's view tree observer. onGlobalLayout sends exact-class instances through the AOP entry
 * and subclasses straight to the private body. That body logs, asks the home view to compute its
 * title height with false, and then unregisters the listener through the home view's observer.
 * Every entry point first consults the static redirect hook, which can replace its body.
 */
package home.callbacks;

import android.view.ViewTreeObserver;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class InitLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener,
		ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {

	/**
	 * Static hook shared by all instances. While it is null, each method runs its own body;
	 * otherwise PatchProxy is asked first, and a supported result replaces the body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	public final TitleBarSnapShotAdapter adapter;

	public InitLayoutListener(TitleBarSnapShotAdapter adapter){
		if (changeQuickRedirect != null) {
			// When the proxy returns constructor code, that code supplies the field value and runs
			// afterSuper. The early return keeps the final field assigned exactly once on each
			// path.
			ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{adapter});
			if (code != null) {
				this.adapter = (TitleBarSnapShotAdapter) code.getFieldValue(0);
				code.afterSuper(this);
				return;
			}
		}
		this.adapter = adapter;
	}

	private void __onGlobalLayout_stub_private() {
		if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
			return;
		}
		HomeLoggerUtils.debug("HomeV2ViewLogger", "initTitle, onGlobalLayout");
		// false selects the no-cache variant. The adapter passes true when a render cache exists.
		adapter.homeView._initTitleHeight(false);
		// Unregistering after this run keeps later layout passes from recomputing the title
		// height.
		adapter.homeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}

	@Override
	public void __onGlobalLayout_stub() {
		if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
			return;
		}
		__onGlobalLayout_stub_private();
	}

	@Override
	public void onGlobalLayout() {
		try {
			if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
				return;
			}
			// subclasses skip the AOP proxy
			if (getClass() != InitLayoutListener.class) {
				__onGlobalLayout_stub_private();
				return;
			}
			// The AOP entry receives the class and this. Through the stub interface, this reaches
			// __onGlobalLayout_stub and so the same private body.
			DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(InitLayoutListener.class, this);
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	/**
	 * Throws the caught Throwable unchanged. The unchecked cast to T lets checked exceptions
	 * escape without wrapping. The RuntimeException return type only lets call sites be written as
	 * throw statements.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
