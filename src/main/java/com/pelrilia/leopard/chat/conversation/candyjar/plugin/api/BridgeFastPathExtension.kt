/*
 * Declares an Extension that names the APIs it serves through BridgeFastPathApis and answers
 * JS-side calls to them directly with a JSONObject.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.api

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore
import com.pelrilia.leopard.chat.conversation.candyjar.advice.Extension

/**
 * Description: bridge fast path extension
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface BridgeFastPathExtension : Extension {
    fun BridgeFastPathApis(): Array<String>

    /**
     * Both dataStore and the returned object may be null.
     */
    fun onJsSideInvoke(apiName: String, dataStore: DataStore?): JSONObject?
}
