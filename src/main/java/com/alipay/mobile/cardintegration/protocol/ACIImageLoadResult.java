/*
 * Plain data holder for an image load, with public mutable fields for the decoded bitmap, raw
 * bytes, requested URL and any exception.
 */
package com.alipay.mobile.cardintegration.protocol;

import android.graphics.Bitmap;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public class ACIImageLoadResult {
	public Bitmap bitmap;
	public byte[] imageRes;
	public String requestUrl;
	public Exception exception;
}
