package com.alipay.mobile.cardintegration.protocol;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @Desc   JSCallback 接口
 * 
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface ACIJSCallback{
	/**
	 * 返回值响应，只调用一次
	 * @param result
	 */
	void invoke(Object result);

	/**
	 * 返回值响应，可以返回多次
	 * @param result
	 * @param keepAlive	是否需要保持实例
	 */
	void invokeAndKeepAlive(Object result, boolean keepAlive);

	/**
	 * 返回当前callback对应的api call的ID
	 * @return
	 */
	String getCallbackId();
}
