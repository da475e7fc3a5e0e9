/*
 * Adds the value returned by access$400 of the enclosing TitleBar as an ext param on each log
 * event, unless a hot patch handles the event first.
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
public class TitleBar$5 implements OnEventListener<Object> {

	public static ChangeQuickRedirect changeQuickRedirect;

	public final TitleBar this$0;

	public TitleBar$5(final TitleBar this$0) {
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
		// Any Exception from access$400 or addExtParam, including a null logEvent, is logged under
		// TitleBarTag and swallowed, so the listener returns normally without the param.
		try {
			TitleBar bar = this.this$0;
			// this$0 comes either from the constructor argument or from a hot patch's
			// ConstructorCode; neither path is null-checked there, so it is checked here.
			if (bar != null) {
				logEvent.addExtParam(TitleBar.access$400(bar));
			}
		} catch (Exception ex) {
			HomeLoggerUtils.error("TitleBarTag", ex);
		}
	}
}
