/*
 * Host-supplied security hooks: string encryption and decryption, each given a ContextWrapper, and
 * a digest method that turns a byte array into a string.
 */
package com.alipay.mobile.cardintegration.protocol;

import android.content.ContextWrapper;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface ACISecurityHandler {
	/**
	 * 加密
	 * @param contextWrapper
	 * @param source
	 * @return
	 */
	String encrypt(ContextWrapper contextWrapper, String source);

	/**
	 * 解密
	 */
	String decrypt(ContextWrapper contextWrapper, String source);
	
	/**
	 * 摘要算法
	 * @param b
	 * @return
	 */
	String MD5String(byte[] b);
}
