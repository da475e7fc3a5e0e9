/*
 * Fills an auto-exposure LogEvent from the object returned by access$500 of the enclosing
 * TitleBar. When that object exists, its exposure items and base ext params go into the event,
 * which is marked multi-times. Otherwise an error is logged and the event is left unchanged. A hot
 * patch can replace the handler.
 */
package com.alipay.android.phone.home.titlebar;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleBar$18 implements OnEventListener<Object> {

	public static ChangeQuickRedirect changeQuickRedirect;

	public final TitleBar this$0;

	public TitleBar$18(final TitleBar this$0) {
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
	public void OnEvent(final LogEvent<Object> logEvent) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(logEvent, this, redirect, "1", LogEvent.class, void.class).isSupported) {
			return;
		}
		// access$500 is read afresh on each event, and all three settings are applied together or
		// not at all.
		if (TitleBar.access$500(this.this$0) != null) {
			logEvent.setExposureItems(TitleBar.access$500(this.this$0).getUepExposureItems());
			logEvent.setMultiTimes(true);
			logEvent.setExtParam(TitleBar.access$500(this.this$0).getUEPExposeBaseExt());
		}
		else {
			HomeLoggerUtils.error("TitleBarTag", "TitleSearchButton is null while autoSpm");
		}
	}
}
