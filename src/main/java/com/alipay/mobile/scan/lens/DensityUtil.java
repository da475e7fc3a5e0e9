/*
 * Converts dp values to whole pixels using the current display density.
 */
package com.alipay.mobile.scan.lens;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public class DensityUtil {

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds positive values to the nearest pixel: 30dp at
		// density 2.75 gives 82.5 + 0.5 = 83.
		return (int) (dpValue * scale + 0.5f);
	}
}
