/*
 * Reads typed values from a fastjson JSONObject that may itself be null, returning a
 * caller-supplied default instead of null. The three getters sit in the companion object so they
 * can be called without an instance, and each one runs the same check before it reads.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.util

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class JsonUtils {
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    companion object {
        fun getBoolean(json: JSONObject?, key: String, defaultValue: Boolean = false): Boolean {
            // The default comes back in three cases: json is null (the safe call yields null,
            // which is not true), the key is absent, or the key maps to null. For example,
            // {"a":null} with key "a" gives false.
            if (json?.containsKey(key) == true) {
                val value = json.getBoolean(key)
                if (value != null) {
                    return value
                }
            }
            return defaultValue
        }

        fun getInt(json: JSONObject?, key: String, defaultValue: Int = 0): Int {
            if (json?.containsKey(key) == true) {
                val value = json.getInteger(key)
                if (value != null) {
                    return value
                }
            }
            return defaultValue
        }

        fun getString(json: JSONObject?, key: String, defaultValue: String = ""): String {
            if (json?.containsKey(key) == true) {
                val value = json.getString(key)
                if (value != null) {
                    return value
                }
            }
            return defaultValue
        }
    }
}
