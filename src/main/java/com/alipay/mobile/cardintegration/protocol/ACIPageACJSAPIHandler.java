package com.alipay.mobile.cardintegration.protocol;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @Desc 卡片容器侧JS 接口回调封装
 * 
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface ACIPageACJSAPIHandler {
	/**
	 * js调用native接口，callback作返回值
	 * @param jsapi
	 * @param params
	 * @param callback
	 */
	void call(String jsapi, JSONObject params, ACIJSCallback callback);

	/**
	 * js调用native接口，callback直接返回内容,params为传递的参数
	 * @param jsapi
	 * @param params
	 */
	Object callSync(String jsapi, JSONObject params);
}
