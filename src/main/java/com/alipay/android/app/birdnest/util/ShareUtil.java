/*
 * Logs each cancellation of a dialog it listens to under the "ShareUtil" tag. It also declares a
 * static share entry point that takes a context, a nested bridge-context type and JSON parameters.
 */
package com.alipay.android.app.birdnest.util;

import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-birdnest", Level="product", ExportJarName="unknown", Product=":android-phone-wallet-birdnest")
public class ShareUtil implements DialogInterface.OnCancelListener {

	public static void startShare(final Context context, final JsBridgeContext jsBridgeContext, final JSONObject param) {
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Only logs; the dialog's own cancel handling is left to the framework.
		LogCatLog.d("ShareUtil", "share onCancel()");
	}

	@MpaasClassInfo(BundleName="android-phone-wallet-birdnest", Level="product", ExportJarName="unknown", Product=":android-phone-wallet-birdnest")
	public static final class JsBridgeContext {
	}

}
