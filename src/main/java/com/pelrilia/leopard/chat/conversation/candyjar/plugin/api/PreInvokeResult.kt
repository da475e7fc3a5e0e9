/*
 * Sealed set of pre-invoke outcomes, each serialized by toJson. Skip gives {}, Fixed gives type
 * "fixed" with result, and Match adds a key beside type "match" and result. Because the class is
 * sealed, a when over it can be exhaustive with these three cases.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.api

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * PreInvoke 扩展返回结果封装类。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
sealed class PreInvokeResult {

    /** 序列化为 JSON */
    abstract fun toJson(): JSONObject

    /**
     * 未命中：序列化为空 JSON。
     */
    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    object Skip : PreInvokeResult() {
        /**
         * A shared singleton that returns a new empty object on each call. Its output has no type
         * field, unlike the other two cases.
         */
        override fun toJson(): JSONObject = JSONObject()
    }

    /**
     * 直接返回命中的结果。
     *
     * @param result  命中的结果
     */
    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    class Fixed(private val result: JSONObject) : PreInvokeResult() {

        /**
         * Nests result by reference, not as a copy, so later changes to it show in the output. For
         * example, result {"a":1} gives {"type":"fixed","result":{"a":1}}.
         */
        override fun toJson(): JSONObject = JSONObject().apply {
            put("type", "fixed")
            put("result", result)
        }
    }

    /**
     * 命中传参：携带 key 与命中的结果。
     *
     * @param key     key
     * @param result  命中的值
     */
    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    class Match(private val key: String, private val result: JSONObject) : PreInvokeResult() {

        /**
         * For example, Match("k", {"v":2}) gives {"type":"match","key":"k","result":{"v":2}}.
         */
        override fun toJson(): JSONObject = JSONObject().apply {
            put("type", "match")
            put("key", key)
            put("result", result)
        }
    }
}
