/*
 * Converts between Kotlin values and JSON using a single shared Json configuration. Text is parsed
 * into a JsonElement tree and then into plain maps, lists and scalars. The reverse path turns
 * maps, lists and scalars into a JsonElement tree. Any other object is encoded with
 * dynamicLookupSerializer and read back as a map. The Safe variants wrap the same calls, log any
 * Throwable and return null instead of throwing.
 */
package com.alipay.multiplatform.common.mpaas_content_api.utils

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.serializer

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "内容KMP基础框架")
object JsonUtils {
    /**
     * Every method here shares this instance. With explicitNulls off, null properties of
     * serializable classes are left out of the output. With ignoreUnknownKeys off, a key that the
     * target class lacks makes decoding throw.
     */
    @OptIn(ExperimentalSerializationApi::class)
    private val jsonInstance = Json {
        prettyPrint = false // 美化输出
        encodeDefaults = true // 对于默认值，是否进行序列化
        explicitNulls = false // 反序列化时，如果目标为强类型可空字段，遇到null则执行下一次赋值操作,属于lazy操作
        ignoreUnknownKeys = false // 反序列化时，是否忽略未知的Key
        isLenient = false // 是否宽松模式，宽松模式下允许键值对的反序列化，key和value均可不带引号。非宽松模式下不允许
        allowStructuredMapKeys = false // 是否允许输出完全的对象
        allowTrailingComma = false // 是否允许尾部的逗号
        allowSpecialFloatingPointValues = false // 是否可输出 Infinity 和 NaN 之类的数据
        useArrayPolymorphism = false // 是否使用列表多态性
        decodeEnumsCaseInsensitive = true // 反序列化时，是否进行枚举大小写的矫正
    }

    /**
     * The public inline functions below cannot reference the private jsonInstance, so they reach
     * it through this getter.
     */
    val json: Json get() {
        return jsonInstance
    }


    /**
     * Nothing is caught here, so malformed text or a shape that does not fit T throws to the
     * caller.
     */
    inline fun <reified T : Any?> decodeFromString(jsonString: String): T? {
        return json.decodeFromString(json.serializersModule.serializer<T>(), jsonString)
    }

    /**
     * Using serializer<T?> lets a literal null decode to null. Null input or any thrown error also
     * gives null, and the error is logged.
     */
    inline fun <reified T: Any?> decodeFromStringSafe(jsonString: String?): T? {
        return try {
            if (jsonString != null) {
                json.decodeFromString(json.serializersModule.serializer<T?>(), jsonString)
            } else {
                null
            }
        } catch (e: Throwable) {
            LogUtil.error("JsonUtils", "decodeFromStringSafe error=$e")
            null
        }
    }

    /**
     * JsonNull is itself a JsonPrimitive, so its branch must come first. Otherwise its content
     * would come back as a String.
     */
    fun jsonElementToAny(jsonElement: JsonElement) : Any? {
        return when (jsonElement) {
            is JsonNull -> {
                null
            }
            is JsonPrimitive -> {
                // Checks run in order: string, boolean, long, double. Quoted "true" stays a
                // String, unquoted true becomes Boolean, 42 becomes Long 42, and 4.5 fails the
                // long check and becomes Double 4.5.
                if (jsonElement.isString) {
                    jsonElement.content
                } else if (jsonElement.booleanOrNull != null) {
                    jsonElement.boolean
                } else if (jsonElement.longOrNull != null) {
                    jsonElement.long
                } else if (jsonElement.doubleOrNull != null) {
                    jsonElement.double
                } else {
                    jsonElement.content
                }
            }
            is JsonObject -> {
                jsonElementToMap(jsonElement)
            }
            is JsonArray -> {
                // Arrays convert element by element into a List, and nested objects and arrays
                // recurse.
                jsonElement.map { jsonElementToAny(it) }
            }
            else -> {
                null
            }
        }
    }

    fun jsonElementToMap(jsonElement: JsonElement) : Map<String, Any?>? {
        return if (jsonElement is JsonObject) {
            jsonElement.mapValues { jsonElementToAny(it.value) }
        } else {
            null
        }
    }

    /**
     * Dispatches on the runtime type. Map keys go through toString, and associate keeps the last
     * duplicate, so a map of 1 to "a" and "1" to "b" gives {"1":"b"}.
     */
    fun toJsonElement(value: Any?): JsonElement? {
        if (null == value) {
            return JsonNull
        } else if (value is String) {
            return JsonPrimitive(value)
        } else if (value is Number) {
            return JsonPrimitive(value)
        } else if (value is Boolean) {
            return JsonPrimitive(value)
        } else if (value is Map<*, *>) {
            // Keys are converted to their text form, and this calls the Map overload.
            return toJsonElement(value.entries.associate { it.key.toString() to it.value })
        } else if (value is List<*>) {
            // A List<*> fits the List overload, so its elements convert recursively.
            @Suppress("UNCHECKED_CAST")
            return toJsonElement(value)
        } else if (value is JsonPrimitive){
            return value
        } else {
            // Any other object is encoded, then decoded to a map, then converted. If the encoded
            // text is not a JSON object, toMap gives null and so does this result. If any step
            // throws, the value becomes its toString text.
            return try {
                toJsonElement(toMap(toJsonString(value)))
            } catch (e: Throwable) {
                JsonPrimitive(value.toString())
            }
        }
    }

    /**
     * Null input gives null. Insertion order is kept, and entries whose value converts to null are
     * dropped.
     */
    fun toJsonElement(map: Map<String, Any?>?): JsonElement? {
        if (null == map) {
            return null
        }

        return buildJsonObject {
            for ((key, value) in map) {
                val jsonElement = toJsonElement(value)
                if (null != jsonElement) {
                    put(key, jsonElement)
                }
            }
        }
    }

    /**
     * Null input gives null. Order is kept, and elements that convert to null are dropped.
     */
    fun toJsonElement(list: List<Any?>?): JsonElement? {
        if (null == list) {
            return null;
        }

        return buildJsonArray {
            for (value in list) {
                val jsonElement = toJsonElement(value)
                if (null != jsonElement) {
                    add(jsonElement)
                }
            }
        }
    }

    /**
     * A value typed String? picks this parsing overload, while a String held as Any becomes a
     * string primitive. Malformed text throws.
     */
    fun toJsonElement(jsonString: String?): JsonElement? {
        return if (null != jsonString) {
            jsonInstance.parseToJsonElement(jsonString)
        } else {
            null
        }
    }

    /**
     * Output is compact because prettyPrint is off. Null input gives null.
     */
    fun toJsonString(map: Map<String, Any?>?): String? {
        val jsonElement = toJsonElement(map)
        val jsonString = if (null != jsonElement) {
            jsonInstance.encodeToString(JsonElement.serializer(), jsonElement)
        } else {
            null
        }
        return jsonString
    }

    /**
     * A Map here is typed Map<*, *>, so it goes through the Any? overload and its keys are
     * stringified.
     */
    fun toJsonString(data: Any?): String? {
        return if (null != data) {
            if (data is Map<*, *>) {
                LogUtil.info("BasicCMPPanelCover", "toJsonString is Map")
                val jsonElement =
                    toJsonElement(data)
                if (null != jsonElement) {
                    jsonInstance.encodeToString(JsonElement.serializer(), jsonElement)
                } else {
                    null
                }
            } else {
                // 使用动态的编码器尝试转换对象
                LogUtil.info("BasicCMPPanelCover", "toJsonString not Map")

                // Non-map objects are encoded by dynamicLookupSerializer. An encoding error
                // propagates.
                jsonInstance.encodeToString(dynamicLookupSerializer, data)
            }
        } else {
            null
        }
    }

    /**
     * This is initialised during object setup after jsonInstance, and only toJsonString(Any?) uses
     * it.
     */
    private val dynamicLookupSerializer = DynamicLookupSerializer()

    /**
     * Null input and any encoding error both give null. The error is logged.
     */
    fun toJsonStringSafe(data: Any?): String? {
        return try {
            if (data != null) {
                toJsonString(data)
            } else {
                null
            }
        } catch (e: Throwable) {
            LogUtil.error("JsonUtils", "toJsonStringSafe(Any) error=$e")
            null
        }
    }

    /**
     * Same as the overload above, but the map goes through the Map overload of toJsonString.
     */
    fun toJsonStringSafe(map: Map<String, Any?>?): String? {
        return try {
            if (map != null) {
                toJsonString(map)
            } else {
                null
            }
        } catch (e: Throwable) {
            LogUtil.error("JsonUtils", "toJsonStringSafe(Map) error=$e")
            null
        }
    }

    /**
     * A top-level value that is not an object gives null; for example, "[1,2]" yields null.
     * Malformed text throws.
     */
    fun toMap(jsonString: String?): Map<String, Any?>? {
        return if (null != jsonString) {
            jsonElementToMap(jsonInstance.decodeFromString<JsonElement>(jsonString))
        } else {
            null
        }
    }

    /**
     * Round-trips the object through JSON text. Errors from either step propagate.
     */
    fun toMap(any: Any): Map<String, Any?>? {
        val jsonString = toJsonString(any)
        return toMap(jsonString)
    }

    /**
     * Malformed text is caught and logged as null, while valid non-object text gives null without
     * logging.
     */
    fun toMapSafe(jsonString: String?): Map<String, Any?>? {
        return if (null != jsonString) {
            try {
                jsonElementToMap(jsonInstance.decodeFromString<JsonElement>(jsonString))
            } catch (e: Throwable) {
                LogUtil.error("JsonUtils", "toJsonStringSafe(Map) error=$e")
                null
            }
        } else {
            null
        }
    }

    /**
     * A failure or null at either step makes the result null.
     */
    fun toMapSafe(any: Any?): Map<String, Any?>? {
        val jsonString = toJsonStringSafe(any)
        return toMapSafe(jsonString)
    }
}
