package com.alipay.mobile.cardintegration.protocol;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @Desc  卡片容器侧JS API回调接口封装
 * 
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface ACIJSAPIHandler {
	/**
	 * js调用native接口，callback作返回值
	 * @param jsApi
	 * @param params
	 * @param callback
	 */
	void call(String jsApi, JSONObject params, ACIJSCallback callback);

	/**
	 * js调用native接口，callback直接返回内容,params为传递的参数
	 * @param jsApi
	 * @param params
	 */
	Object callSync(String jsApi, JSONObject params);

	/**
	 * 脱离卡片调用业务的DSL
	 * @param request
	 * @param extra
	 * @param callback
	 */
	void callTecla(JSONObject request, JSONObject extra, ACIJSCallback callback);

	/**
	 * 对外暴露削减宿主能力接口
	 * @param name	模块名
	 * @param deletePermitList 待删除能力列表
	 */
	void deleteAbility(String name, JSONObject deletePermitList);
}
