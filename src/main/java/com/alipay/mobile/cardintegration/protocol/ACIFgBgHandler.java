package com.alipay.mobile.cardintegration.protocol;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @Desc 前后景管理Handler
 * 
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface ACIFgBgHandler {
	/**
	 * 注册前后台监听
	 * @param fgBgListener
	 */
	void registerFgBgListener(ACIFgBgListener fgBgListener);
	
	/**
	 * 注销后台监听
	 * @param fgBgListener
	 */
	void unRegisterFgBgListener(ACIFgBgListener fgBgListener);

    /**
     * 清除所有前后台监听
     */
	void clear();
}
