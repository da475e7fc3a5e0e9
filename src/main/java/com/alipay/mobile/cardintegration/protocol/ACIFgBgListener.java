package com.alipay.mobile.cardintegration.protocol;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @Desc 仅用于监听宿主是否在前景
 * 
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface ACIFgBgListener {
	/**
	 * 宿主回到前台
	 */
	void onMoveToForeground();

	/**
	 * 宿主切到后台
	 */
	void onMoveToBackground();
}
