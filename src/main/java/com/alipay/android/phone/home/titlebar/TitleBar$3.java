/*
 * Appends a parameter to each log event: the selected city code from
 * SpmCityUtil.getSelectCityCode, passed through getMinorProtectMode, is added as an ext param.
 * Null events are ignored, and a hot patch may replace the handler.
 */
package com.alipay.android.phone.home.titlebar;

import com.alipay.android.phone.home.util.SpmCityUtil;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleBar$3 implements OnEventListener {

	public static ChangeQuickRedirect changeQuickRedirect;

	public final TitleBar this$0;

	public TitleBar$3(final TitleBar this$0) {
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
	public void OnEvent(final LogEvent logEvent) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(logEvent, this, redirect, "1", LogEvent.class, void.class).isSupported) {
			return;
		}
		// The city code is read when the event arrives, not at construction, so each event carries
		// the current selection.
		if (logEvent != null) {
			logEvent.addExtParam(SpmCityUtil.getMinorProtectMode(SpmCityUtil.getSelectCityCode()));
		}
	}
}
