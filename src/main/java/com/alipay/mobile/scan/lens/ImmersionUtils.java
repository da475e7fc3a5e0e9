/*
 * Reports the status bar height in pixels, falling back to a fixed 30dp when the system value is
 * missing or too small. It also reports immersion as always supported.
 */
package com.alipay.mobile.scan.lens;

import android.content.Context;

import com.alipay.mobile.bqcscanservice.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public class ImmersionUtils {
	public static final String			 TAG							= "ImmersionUtils";
	/** 是否支持透明栏 */
	private static boolean				 sImmersionSupportResult	= false;

	public static int getStatusBarHeight(Context context) {
		int result = 0;
			// status bar height
			int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				result = context.getResources().getDimensionPixelSize(resourceId);
				Logger.d(TAG, "getStatusBarHeight1 ", result);
			}

			// Covers both a missing resource, where result is still 0, and values under 3px. At
			// density 2.0 the fallback is 60px.
			if (result < 3) {
				result = DensityUtil.dip2px(context, 30);
				Logger.d(TAG, "getStatusBarHeight2 ", result);
			}
		return result;
	}

	/**
	 * 支持透明栏直接返回true
	 *
	 * @return
	 */
	public static boolean isSupportImmersion() {
		return true;
	}

	public ImmersionUtils() {

	}

}
