/*
 * Static logging helpers that send a message to LogCatLog at debug, error or info level, always
 * under the fixed tag "KeyChainLogUtils". Each call first checks changeQuickRedirect; when it is
 * set and PatchProxy reports the call as supported, the message is not logged here.
 */
package com.alipay.android.phone.lens.multimodal;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public abstract class KeyChainLogUtils {
	public static ChangeQuickRedirect changeQuickRedirect;

	public static void logDebug(String message) {
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		// The null check comes first, so with no redirect installed PatchProxy is never called and
		// the message goes straight to LogCatLog.
		if (changeQuickRedirect2 == null || !PatchProxy.proxy(message, null, changeQuickRedirect2, "0", String.class, Void.TYPE).isSupported) {
			LogCatLog.d("KeyChainLogUtils", message);
		}
	}

	public static void logError(String message) {
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (changeQuickRedirect2 == null || !PatchProxy.proxy(message, null, changeQuickRedirect2, "1", String.class, Void.TYPE).isSupported) {
			LogCatLog.e("KeyChainLogUtils", message);
		}
	}

	public static void logInfo(String message) {
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (changeQuickRedirect2 == null || !PatchProxy.proxy(message, null, changeQuickRedirect2, "2", String.class, Void.TYPE).isSupported) {
			LogCatLog.i("KeyChainLogUtils", message);
		}
	}
}
