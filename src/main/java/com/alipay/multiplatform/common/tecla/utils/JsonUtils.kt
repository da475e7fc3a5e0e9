package com.alipay.multiplatform.common.tecla.utils

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.json.DynamicLookupSerializer
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json as b_2
import kotlinx.serialization.json.JsonNull as c0
import kotlinx.serialization.json.JsonArray as c_2
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.JsonObject as f0
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.JsonPrimitive as i0
import kotlinx.serialization.json.JsonElement as k
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.serializer

/**
 * JSON 工具类 (JSON Utility Class)
 *
 * 提供 Kotlin Any? 与 JsonElement 之间的转换能力，以及 JSON 字符串与 Any? 之间的解析能力。
 * Provides conversion capabilities between Kotlin Any? and JsonElement,
 * as well as parsing capabilities between JSON strings and Any?.
 *
 * 支持的数据类型 (Supported data types):
 * - 基本类型 (Primitive): JsonPrimitive (String, Number, Boolean)
 * - 对象类型 (Object): JsonObject (key-value pairs)
 * - 数组类型 (Array): JsonArray (list of values)
 * - 空值 (Null): JsonNull
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability", ExportJarName = "api", Level = "framework", Product = "tecla")object JsonUtils {

    private val dynamicLookupSerializer = DynamicLookupSerializer()

    /**
     * 将 Kotlin Any? 转换为 JsonElement，按类型一次性完成
     * Converts Kotlin Any? to JsonElement in one pass by type.
     */
    fun anyToJsonElement(value: Any?): k {
        // Null is handled first so the later type checks and the toString() fallback never see
        // null.
        if (value == null) return c0
        if (value is String) return JsonPrimitive(value)
        if (value is Number) return JsonPrimitive(value)
        if (value is Boolean) return JsonPrimitive(value)
        // Keys are converted to their text form before building the object.
        if (value is Map<*, *>) return mapToJsonElement(value.entries.associate { it.key.toString() to it.value })
        if (value is List<*>) return listToJsonElement(value)
        if (value is i0) return value
        // Any other type falls back to its toString() text, so this never throws for unknown
        // values.
        return JsonPrimitive(value.toString())
    }


    /**
     * Builds a new configured instance on every call and looks up T's serializer from its module,
     * so T needs a registered serializer.
     */
    inline fun <reified T : Any> decodeFromString(data: String): T {
        val json = b_2 { ignoreUnknownKeys = true }
        // 按 T 的类型从 json 的序列化模块中查找序列化器
        return json.decodeFromString(json.serializersModule.serializer(typeOf<T>()), data) as T
    }

    /**
     * 将 Any 转换为 JSON 字符串
     * Convert java type to JSON string
     */
    fun encodeToString(data: Any): String {
        return b_2.encodeToString(dynamicLookupSerializer, data)
    }


    /**
     * 将 JsonElement 转换为 Kotlin Any?
     */
    fun jsonElementToAny(jsonElement: k): Any? {
        return when (jsonElement) {
            is c0 -> null
            is i0 -> when {
                // Probes run in this order and the first non-null one decides the result;
                // otherwise b() is returned unchanged.
                jsonElement.isString -> jsonElement.content
                jsonElement.booleanOrNull != null -> jsonElement.booleanOrNull
                jsonElement.longOrNull != null -> jsonElement.longOrNull
                jsonElement.doubleOrNull != null -> jsonElement.doubleOrNull
                else -> jsonElement.content // fallback
            }
            is f0 -> jsonElementToMap(jsonElement)
            is c_2 -> jsonElement.map { jsonElementToAny(it) }
            else -> null
        }
    }


    /**
     * 将 JsonElement （JsonObject）转换为 Map<String, Any?>
     */
    fun jsonElementToMap(jsonElement: k?): Map<String, Any?>? {
        // Any non-object input, including null, gives null rather than an exception.
        if (jsonElement !is f0) {
            return null
        }

        // mutableMapOf keeps insertion order, so keys come out in the order they were read.
        val map = mutableMapOf<String, Any?>()
        for ((key, value) in jsonElement) {
            map[key] = jsonElementToAny(value)
        }
        return map
    }

    /**
     * 将 JSON 字符串转换为 Map<String, Any?>
     */
    fun jsonStringToMap(jsonString: String): Map<String, Any?>? {
        return try {
            // Parse errors and a non-object top level both end up as null; errors are printed, not
            // rethrown.
            jsonElementToMap(b_2.parseToJsonElement(jsonString))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 将 List<Any?> 转换为 JsonArray
     */
    fun listToJsonElement(list: List<Any?>): k {
        return buildJsonArray {
            list.forEach { item ->
                add(anyToJsonElement(item))
            }
        }
    }

    /**
     * 将 Map<String, Any?> 转换为 JsonObject
     */
    fun mapToJsonElement(map: Map<String, Any?>): k {
        return buildJsonObject {
            for ((key, value) in map) {
                put(key, anyToJsonElement(value))
            }
        }
    }

    /**
     * 将 Map<String, Any?> 转换为 JSON String
     */
    fun mapToJsonString(map: Map<String, Any?>): String {
        val jsonElement = mapToJsonElement(map)
        return b_2.encodeToString(k.serializer(), jsonElement)
    }

    /**
     * 将 Map<String, Any?> 转换为 JsonObject
     */
    fun mapToJson(map: Map<String, Any?>): f0 {
        // Same as mapToJsonElement, but typed as f0 for callers that need that type.
        return buildJsonObject {
            for ((key, value) in map) {
                put(key, anyToJsonElement(value))
            }
        }
    }

    /**
     * 解析 JSON 字符串为 JsonElement
     */
    fun parseToJsonElement(data: String): k {
        return b_2.parseToJsonElement(data)
    }
}
