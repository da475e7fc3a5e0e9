/*
 * Supplies a fallback ICommonUtilsService whose two methods log an error under TAG and return a
 * fixed value, an empty string or 0, without reading family. Each method first checks
 * instantRunRedirect; when it is set and the PatchProxy result reports isSupported, that patched
 * result is returned instead.
 */
package com.alipay.xmedia.mediaanalysis.smartablum.utils;

import com.alipay.android.mediaeditor.MLog;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-mediaeditor-mediaeditor_api", ExportJarName = "unknown", Level = "product", Product = ":android-mediaeditor-mediaeditor_api")
public class CommonUtilsNoOp implements ICommonUtilsService {
	/**
	 * Passed to MLog.e on every call, so each call reaching this fallback shows up in the error
	 * log.
	 */
	private static final String TAG = "CommonUtilsNoOp";
	public static ChangeQuickRedirect instantRunRedirect;

	public CommonUtilsNoOp() {
		if (instantRunRedirect != null) {
			ConstructorCode proxy = PatchProxy.proxy(instantRunRedirect, "0");
			if (proxy != null) {
				proxy.afterSuper(this);
				return;
			}
		}
	}

	@Override
	public String getDeviceLevel(String family) {
		if (instantRunRedirect != null) {
			// The id "1" marks this method for the patch; the constructor uses "0" and
			// getDeviceLevelInt uses "2".
			PatchProxyResult proxy = PatchProxy.proxy(family, this, instantRunRedirect, "1", String.class, String.class);
			if (proxy.isSupported) {
				return (String) proxy.result;
			}
		}
		MLog.e(TAG, "getDeviceLevel");
		return "";
	}

	@Override
	public int getDeviceLevelInt(String family) {
		if (instantRunRedirect != null) {
			PatchProxyResult proxy = PatchProxy.proxy(family, this, instantRunRedirect, "2", String.class, Integer.TYPE);
			if (proxy.isSupported) {
				return (Integer) proxy.result;
			}
		}
		MLog.e(TAG, "getDeviceLevelInt");
		return 0;
	}

}
