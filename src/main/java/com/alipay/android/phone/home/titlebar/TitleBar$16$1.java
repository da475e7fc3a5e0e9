/*
 * Performs one tick of the title bar's rotating content for the enclosing TitleBar, which it
 * reaches through this$1.this$0. What the tick does depends on access$1200: either it winds the
 * decoration down, or it advances the view switcher from access$1400 and sets access$700's
 * rotation to match the newly shown child. run is the entry point. It may defer to a hot patch
 * through changeQuickRedirect, or hand off to DexAOPEntry, before the shared body in
 * __run_stub_private runs.
 */
package com.alipay.android.phone.home.titlebar;

import android.view.View;
import com.alipay.android.phone.businesscommon.advertisement.ui.APAdvertisementView;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleBar$16$1 implements Runnable_run__stub, Runnable {

	/**
	 * Null unless a hot patch is installed; each method checks it first and returns early when
	 * PatchProxy reports isSupported, meaning the patched body ran instead.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * The tick callback that created this runnable; every outer TitleBar access goes through its
	 * this$0.
	 */
	public final TitleBar$16 this$1;

	public TitleBar$16$1(final TitleBar$16 this$1) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// a hot patch may supply the field values instead
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { this$1 });
			// A null ConstructorCode means the patch does not take over this constructor, so the
			// plain assignment below runs.
			if (code != null) {
				this.this$1 = (TitleBar$16) code.getFieldValue(0);
				code.afterSuper(this);
				return;
			}
		}
		this.this$1 = this$1;
	}

	private void __run_stub_private() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		// When access$1200 is false, it stops access$1300, hides access$700 and shows
		// access$600. Each view that is null is skipped.
		if (!TitleBar.access$1200(this.this$1.this$0)) {
			if (TitleBar.access$1300(this.this$1.this$0) != null) {
				TitleBar.access$1300(this.this$1.this$0).stop();
			}
			if (TitleBar.access$700(this.this$1.this$0) != null) {
				TitleBar.access$700(this.this$1.this$0).setVisibility(View.GONE);
			}
			if (TitleBar.access$600(this.this$1.this$0) != null) {
				TitleBar.access$600(this.this$1.this$0).setVisibility(View.VISIBLE);
			}
		}
		else if (TitleBar.access$1400(this.this$1.this$0) != null) {
			HomeLoggerUtils.debug("TitleBarTag", "before switch: "
					+ TitleBar.access$1400(this.this$1.this$0).getCurrentView());
			// The debug lines on either side log the current child before and after showNext, so a
			// switch can be traced in the log.
			TitleBar.access$1400(this.this$1.this$0).showNext();
			HomeLoggerUtils.debug("TitleBarTag", "after switch: "
					+ TitleBar.access$1400(this.this$1.this$0).getCurrentView());
			// The check looks at the child shown after the switch, not the one before it.
			if (TitleBar.access$1400(this.this$1.this$0).getCurrentView() instanceof APAdvertisementView) {
				HomeLoggerUtils.debug("TitleBarTag", "onTick , decoration will play");
				if (TitleBar.access$700(this.this$1.this$0) != null) {
					// Alpha is reset to 1.0 in both branches; only the running flag differs, true
					// for an APAdvertisementView child and false otherwise.
					TitleBar.access$700(this.this$1.this$0).setAlpha(1.0f);
					TitleBar.access$700(this.this$1.this$0).setRotationViewRunning(true);
				}
			}
			else {
				HomeLoggerUtils.debug("TitleBarTag", "onTick , decoration will stop");
				if (TitleBar.access$700(this.this$1.this$0) != null) {
					TitleBar.access$700(this.this$1.this$0).setAlpha(1.0f);
					TitleBar.access$700(this.this$1.this$0).setRotationViewRunning(false);
				}
			}
			// Runs only on the switching path, after showNext and the decoration update.
			TitleBar.access$1508(this.this$1.this$0);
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
		try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
				return;
			}
			// When bit 2 of DexAOPCenter.sFlag is set and this object is exactly TitleBar$16$1,
			// the call goes to DexAOPEntry instead; a subclass or a cleared bit runs the body
			// here.
			if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == TitleBar$16$1.class) {
				DexAOPEntry.java_lang_Runnable_run_proxy(TitleBar$16$1.class, this);
				return;
			}
			__run_stub_private();
		} catch (Throwable undeclared$) {
			// rethrow$ rethrows any Throwable unchanged, checked ones included and none wrapped;
			// its return type only lets this be written as a throw.
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * The cast to the inferred type parameter T lets a checked Throwable escape without a throws
	 * clause; the method never returns normally.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
