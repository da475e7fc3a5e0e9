/*
 * Wraps fastjson parsing and serialization so that callers get empty or null results instead of
 * exceptions. Each parser checks for an empty string first, then parses inside try and logs or
 * prints any failure. parseJson, getJsonArray and toMap return empty containers on failure, while
 * checkJsonString, mapToJson and the getObject overloads return null or false. The methods share
 * no state.
 */
package com.evdetra.account.util

import android.text.TextUtils

import com.ali.user.mobile.log.SmartAssistantUserLog
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * JSON数据工具类，将JSON字符串、Map映射，全部放置在此一处。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount",
    ExportJarName = "api",
    Level = "product",
    Product = "\u767b\u5f55",
)
object JsonUtil {

    const val TAG = "Account_JsonUtil"

    /**
     * 解析JSON
     */
    @JvmStatic
    fun parseJson(json: String): JSONObject {
        // The whole input is logged before the empty check, so empty and failing inputs are logged
        // as well.
        SmartAssistantUserLog.i(TAG, "parseJson: json: $json")
        if (TextUtils.isEmpty(json)) {
            return JSONObject()
        }

        return try {
            JSONObject.parseObject(json)
        } catch (e: Exception) {
            SmartAssistantUserLog.e(TAG, "parseJson: error: ${e.message}")
            JSONObject()
        }
    }


    /**
     *  获取JSONArray
     */
    @JvmStatic
    fun getJsonArray(json: JSONObject, key: String): JSONArray = json.getJSONArray(key) ?: JSONArray()

    /**
     * 获取JSONArray
     */
    @JvmStatic
    fun getJsonArray(json: String): JSONArray {
        SmartAssistantUserLog.i(TAG, "getJsonArray: json: $json")
        if (TextUtils.isEmpty(json)) {
            return JSONArray()
        }

        return try {
            JSONArray.parseArray(json)
        } catch (e: Exception) {
            SmartAssistantUserLog.e(TAG, "getJsonArray: error: ${e.message}")
            JSONArray()
        }
    }


    /**检查JSON字符串是否有效*/
    @JvmStatic
    fun checkJsonString(json: String?): Pair<Boolean, JSONObject?> {
        if (TextUtils.isEmpty(json)) {
            return Pair(false, null)
        }

        // The !! holds because isEmpty returned false, so json is non-null here. Trimming lets
        // input with surrounding whitespace pass the bracket check.
        val request = json!!.trim()
        // JSON字符串最小字符为2
        if (request.length < 2) {
            return Pair(false, null)
        }

        // A bracketed array such as "[1,2]" also passes this check, but the result is true only
        // when parseObject returns a non-null object.
        val firStr = request.first()
        val lastStr = request.last()
        // JSON字符串第一个字符与最后一个字符必然匹配！
        if (!((firStr == '{' && lastStr == '}') || (firStr == '[' && lastStr == ']'))) {
            return Pair(false, null)
        }

        return try {
            val jsonObject = JSON.parseObject(request)
            Pair(jsonObject != null, jsonObject)
        } catch (e: Exception) {
            SmartAssistantUserLog.e(TAG, "checkJsonString error: ${e.message}", e)
            Pair(false, null)
        }
    }

    /**
     * Json to Map
     */
    @JvmStatic
    fun toMap(json: String?): Map<String?, String?> {
        val map = mutableMapOf<String?, String?>()
        if (TextUtils.isEmpty(json)) {
            return map
        }

        return try {
            // The parser reads the input as a String-to-String map through a TypeReference. If it
            // returns null, the empty map created above is returned.
            JSONObject.parseObject<MutableMap<String?, String?>?>(
                json,
                object : TypeReference<MutableMap<String?, String?>?>() {}) ?: map
        } catch (e: Exception) {
            e.printStackTrace()
            map
        }
    }

    /**
     * Map To JSONObject
     */
    @JvmStatic
    fun mapToJson(map: Map<String, String>?): JSONObject? {
        // Null or empty input gives null here, unlike parseJson, which gives an empty object.
        if (map == null || map.isEmpty()) {
            SmartAssistantUserLog.w(TAG, "mapToJson: map is null or empty")
            return null
        }

        return try {
            val jsonObject = JSONObject()
            map.entries.forEach {
                SmartAssistantUserLog.w(TAG, "mapToJson: key: ${it.key}, value: ${it.value}")
                // Entries with a null key, an empty key or a null value are skipped. For example,
                // {"a" to "1", "" to "2"} gives {"a":"1"}.
                if (it.key != null && it.value != null) {
                    if (!TextUtils.isEmpty(it.key)) {
                        jsonObject[it.key] = it.value
                    }
                }
            }
            jsonObject
        } catch (e: Exception) {
            SmartAssistantUserLog.e(TAG, "mapToJson error: ${e.message}", e)
            null
        }
    }

    /**
     * Object to Json
     */
    @JvmStatic
    fun toJson(obj: Any?): String {
        // Both an empty string and a serialization failure yield "", so callers cannot tell them
        // apart.
        if (obj == null || obj == "") {
            return ""
        }

        return try {
            JSON.toJSONString(obj);
        } catch (e: Exception) {
            e.printStackTrace();
            ""
        }
    }

    /**
     * Json to Object
     */
    @JvmStatic
    fun <T> getObject(json: String?, clazz: Class<T>?): T? {
        // Empty input, a null class or any parse exception gives null, and the exception is not
        // logged.
        if (TextUtils.isEmpty(json) || clazz == null) {
            return null
        }

        return try {
            JSON.parseObject(json, clazz)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Json to Object
     */
    @JvmStatic
    fun <T> getObject(json: String?, type: TypeReference<T>): T? {
        if (TextUtils.isEmpty(json)) {
            return null
        }

        return try {
            JSON.parseObject(json, type)
        } catch (e: Exception) {
            null
        }
    }
}
