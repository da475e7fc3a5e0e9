/*
 * Converts between JSON text and objects, using fastjson for typed parsing, serialization and
 * string maps, and org.json for raw JSONObject and JSONArray access. The fastjson helpers return
 * null, an empty string or an empty map when input is empty or parsing fails, while the org.json
 * helpers let JSONException propagate to the caller.
 */
package com.pelrilia.leopard.chat.util

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.LinkedHashMap

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
object JsonUtil {

    @JvmStatic
    @Throws(JSONException::class)
    fun getJsonArray(json: JSONObject, key: String): JSONArray {
        return json.getJSONArray(key)
    }

    /**
     * Null is returned alike for empty text, a null class and any exception thrown while parsing.
     */
    @JvmStatic
    fun <T> getObject(json: String?, clazz: Class<T>?): T? {
        return if (TextUtils.isEmpty(json) || clazz == null) {
            null
        } else try {
            JSON.parseObject(json, clazz)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun parseJson(json: String): JSONObject {
        return JSONObject(json)
    }

    @JvmStatic
    fun toJson(obj: Any?): String {
        // An empty-string argument gives "" just as null does, and a serialization error is
        // printed and also gives "".
        return if (obj == null || obj == "") {
            ""
        } else try {
            JSON.toJSONString(obj)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun toMap(json: String?): Map<String, String> {
        var map: Map<String, String> = LinkedHashMap()
        if (TextUtils.isEmpty(json)) {
            return map
        }
        try {
            // The LinkedHashMap survives only for empty input or a parse error, and on success the
            // map is the one fastjson builds.
            map = JSON.parseObject(json, object : TypeReference<Map<String, String>>() {})
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return map
    }

    @JvmStatic
    fun <T> getObject(json: String?, type: TypeReference<T>): T? {
        if (TextUtils.isEmpty(json)) {
            return null
        }
        var result: T? = null
        try {
            result = JSON.parseObject(json, type)
        } catch (e: java.lang.Exception) {
        }
        return result
    }
}
