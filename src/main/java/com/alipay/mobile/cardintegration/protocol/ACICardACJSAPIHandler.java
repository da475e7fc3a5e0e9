/*
 * Declares a card-level JS API bridge with synchronous and callback-based method calls. It also
 * has callTecla, which takes an args object and an attach object and reports through a callback,
 * and deleteAbility, which takes an instance id and JSON data.
 */
package com.alipay.mobile.cardintegration.protocol;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @ClassName: ACICardACJSAPIHandler
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface ACICardACJSAPIHandler {

    Object callSync(String method,JSONObject params);

    void call(String method, JSONObject params, ACIJSCallback callback);

    void callTecla(JSONObject args, JSONObject attach, ACIJSCallback callback);

    void deleteAbility(String instanceId, JSONObject jData);

}
