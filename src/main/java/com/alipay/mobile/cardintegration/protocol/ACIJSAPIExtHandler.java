package com.alipay.mobile.cardintegration.protocol;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @Desc 对外暴露的JSExt回调接口
 * 
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface ACIJSAPIExtHandler {
	/**
	 * 对外暴露给js调用接口，callback回调
	 * @param ext
	 * @param params
	 * @param callback
	 */
	void call(String ext, JSONObject params, ACIJSCallback callback);

	/**
	 * 对外暴露给js调用接口，callback直接返回内容
	 * @param ext
	 * @param params
	 * @return
	 */
	Object callSync(String ext, JSONObject params);

}
