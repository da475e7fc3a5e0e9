/*
 * Wraps a bridge reply as a JSONObject that callers read through value(). The base class returns
 * the given object, Success builds its own through an optional receiver lambda, and Error emits a
 * fixed two-key shape.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.api

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
open class BridgeResponse(private val result: JSONObject? /* nullable */) {

    /**
     * A null result yields a new empty JSONObject on every call, so edits to the returned object
     * are not kept.
     */
    open fun value(): JSONObject {
        return result ?: JSONObject()
    }

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    /**
     * Passes null to the base, so the base result is unused and value() returns the private object
     * instead.
     */
    class Success(closure: (JSONObject.() -> Unit)? = null) : BridgeResponse(null) {

        private val result = JSONObject()

        init {
            // The closure runs once, at construction, with the object as receiver. Later value()
            // calls return that same instance, so mutating it changes the response.
            closure?.invoke(result)
        }

        override fun value(): JSONObject {
            return result
        }
    }

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    /**
     * error defaults to 0. For example, Error(message = "x") gives {"error":0,"errorMessage":"x"},
     * built fresh on each value() call.
     */
    class Error(private val error: Int = 0, private val message: String) : BridgeResponse(null) {

        override fun value(): JSONObject {
            return JSONObject().apply {
                put("error", error)
                put("errorMessage", message)
            }
        }
    }
}
