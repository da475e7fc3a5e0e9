/*
 * Handles a click by opening the scheme from HomeConfig.titlebarTeenagerJumpScheme through the
 * SchemeService micro service, then logging a click. The log's extra value is getMinorProtectMode
 * of the selected city code. Each step of the onClick chain checks for a hot patch first; the
 * exact class is routed through DexAOPEntry, and a subclass runs the body directly.
 */
package com.alipay.android.phone.home.titlebar;

import android.net.Uri;
import android.view.View;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.SpmCityUtil;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.SchemeService;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleBar$4 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

	public static ChangeQuickRedirect changeQuickRedirect;

	public final TitleBar this$0;

	public TitleBar$4(final TitleBar this$0) {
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

	private void __onClick_stub_private(final View view) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
			return;
		}
		final String titlebarTeenagerJumpScheme = HomeConfig.titlebarTeenagerJumpScheme();
		// The scheme is opened before logging, so an exception from process skips the click log.
		MicroServiceUtil.getMicroService(SchemeService.class)
				.process(Uri.parse(titlebarTeenagerJumpScheme));
		// The second argument is the getMinorProtectMode result for the city, not the raw city
		// code.
		SpmLogUtil.spmClick("a14.b62.c1248.d191993", SpmCityUtil.getMinorProtectMode(SpmCityUtil.getSelectCityCode()));
	}

	@Override
	public void __onClick_stub(final View view) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
			return;
		}
		__onClick_stub_private(view);
	}

	@Override
	public void onClick(final View view) {
		try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
				return;
			}
			// An exact TitleBar$4 always goes through DexAOPEntry's onClick proxy; only a subclass
			// calls the private body here.
			if (getClass() != TitleBar$4.class) {
				__onClick_stub_private(view);
				return;
			}
			DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TitleBar$4.class, this, view);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Throws the given Throwable unchanged, checked or not, and never returns normally.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
