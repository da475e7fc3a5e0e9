/*
 * Handles each CountDown tick by logging "onTick" and posting a new TitleBar$16$1 to the Handler
 * from access$1600 of the enclosing TitleBar. The tick's view work therefore runs on that
 * handler's thread, not the caller's. A hot patch can take over construction and onTick through
 * changeQuickRedirect.
 */
package com.alipay.android.phone.home.titlebar;

import android.os.Handler;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleBar$16 implements CountDown.CountDownCallback {

	public static ChangeQuickRedirect changeQuickRedirect;

	public final TitleBar this$0;

	public TitleBar$16(final TitleBar this$0) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { this$0 });
			if (code != null) {
				this.this$0 = (TitleBar) code.getFieldValue(0);
				code.afterSuper(this);
				return;
			}
		}
		this.this$0 = this$0;
	}

	@Override
	public void onTick() {
		try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
				return;
			}
			LoggerFactory.getTraceLogger().debug("TitleBarTag", "onTick");
			Handler handler = TitleBar.access$1600(this.this$0);
			// A fresh runnable is made per tick; it holds this callback so it can reach the same
			// TitleBar.
			TitleBar$16$1 runnable = new TitleBar$16$1(this);
			// DexAOPEntry is told of the new Runnable before hanlerPostProxy posts it to the
			// handler.
			DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
			DexAOPEntry.hanlerPostProxy(handler, runnable);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
