/*
 * Holds a debug switch whose value is read once through PropertyHelper when the class initializes.
 * Being static final, rendererDebugLog keeps that value for the life of the loaded class.
 */
package com.uc.sandboxExport;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.uc.sandboxExport.helper.PropertyHelper;

/**
 * Common internal debug switches.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-xriver_integration", ExportJarName = "api", Level = "container", Product = "容器")
public final class Switches {
	public static ChangeQuickRedirect $redirect;
	public static final boolean rendererDebugLog = PropertyHelper.getBoolean("debug.uc.renderer_debug_log");

	/**
	 * When $redirect is non-null, the constructor asks PatchProxy for a ConstructorCode and runs
	 * its afterSuper hook on the new instance.
	 */
	public Switches() {
		ChangeQuickRedirect redirect = $redirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "1");
			if (code != null) {
				code.afterSuper(this);
			}
		}
	}
}
