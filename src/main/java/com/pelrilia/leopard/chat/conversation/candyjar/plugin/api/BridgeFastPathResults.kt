/*
 * Builds the JSONObject descriptors that wrap fast-path answers. fixed marks a result with type
 * "fixed", and requestMatch marks it with type "match" plus a key; both also carry a consumeLimit.
 * Each method first asks PatchProxy through changeQuickRedirect and returns its result when the
 * call is reported as supported.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.api

import com.alibaba.fastjson.JSONObject
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object BridgeFastPathResults {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        val redirector = changeQuickRedirect
        if (redirector != null) {
            PatchProxy.proxy(redirector, "1")?.afterSuper(this)
        }
    }

    /**
     * Example: fixed(obj) with the default limit yields
     * {"type":"fixed","result":obj,"consumeLimit":-1}. A new object is built on every call.
     */
    fun fixed(result: JSONObject, consumeLimit: Int = -1): JSONObject {
        val redirector = changeQuickRedirect
        if (redirector != null) {
            val proxyResult = PatchProxy.proxy(
                arrayOf<Any?>(
                    result, consumeLimit,
                    JSONObject::class.java, Int::class.javaPrimitiveType, JSONObject::class.java
                ),
                this, redirector, "2"
            )
            // The redirector's result is cast to JSONObject, so any other type makes the cast
            // throw.
            if (proxyResult.isSupported) {
                return proxyResult.result as JSONObject
            }
        }
        val resultObj = JSONObject()
        resultObj.put("type", "fixed")
        resultObj.put("result", result)
        resultObj.put("consumeLimit", consumeLimit)
        return resultObj
    }

    /**
     * Example: requestMatch("k", obj, 2) yields
     * {"type":"match","key":"k","result":obj,"consumeLimit":2}. The key is stored without any
     * check.
     */
    fun requestMatch(key: String, result: JSONObject, consumeLimit: Int = -1): JSONObject {
        val redirector = changeQuickRedirect
        if (redirector != null) {
            val proxyResult = PatchProxy.proxy(
                arrayOf<Any?>(
                    key, result, consumeLimit,
                    String::class.java, JSONObject::class.java, Int::class.javaPrimitiveType, JSONObject::class.java
                ),
                this, redirector, "4"
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as JSONObject
            }
        }
        val resultObj = JSONObject()
        resultObj.put("type", "match")
        resultObj.put("key", key)
        resultObj.put("result", result)
        resultObj.put("consumeLimit", consumeLimit)
        return resultObj
    }
}
