/*
 * Wraps the JSON payload a bridge call returns. The base class hands back its given object, or a
 * fresh empty one when that is null. Error builds an object holding errorCode and message. Success
 * fills its own object through an optional builder block, run once at construction.
 */
package com.pelrilia.leopard.middleware.web.bridge.api

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
open class BridgeResponse(private val result: JSONObject?) {

    open fun value(): JSONObject {
        return result ?: JSONObject()
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
    class Error(private val errorCode: Int = 0, private val message: String) : BridgeResponse(null) {

        override fun value(): JSONObject {
            return JSONObject().apply {
                put("errorCode", errorCode)
                put("message", message)
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
    class Success(closure: (JSONObject.() -> Unit)? = null) : BridgeResponse(null) {
        private val result = JSONObject()

        init {
            // The block runs against the same object that value() later returns, so every call
            // sees one shared, mutable result.
            closure?.invoke(result)
        }

        override fun value(): JSONObject {
            return result
        }
    }
}
