/*
 * Scalar getters fetch a key, send the value through convertPrimaryType and cast it; map and list
 * getters check the shape themselves; the extension forms only delegate; convertInnerType applies
 * a per-element transform inside nested lists and maps, as CertifyInitParams does for extInfo.
 */
package com.alipay.multiplatform.common.tecla.utils

import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult

/**
 * Reads typed values out of the untyped maps that Tecla requests and answers arrive as. A missing
 * or null key gives the default; a value of a type that can't be turned into the asked one throws
 * [TeclaErrorResult] (params invalid), which the model factories turn into their own messages.
 */
object TeclaUtils {

    val currentTimestamp: Long
        /**
         * Computed on every read; the JvmName keeps its getter from clashing with
         * getCurrentTimestamp.
         */
        @JvmName("currentTimestampValue") get() = System.currentTimeMillis()

    fun getCurrentTimestamp(): Long = System.currentTimeMillis()

    /**
     * A null map, a missing key and a null value all give the default; 42 or true become "42" or
     * "true", while a List throws.
     */
    fun getStringValueOrDefault(data: Map<*, *>?, key: String, defaultValue: String?): String? =
        data?.get(key)?.let { convertPrimaryType(it, "String") as String } ?: defaultValue

    /**
     * Numbers are truncated to Int and count as true when non-zero, so 0.5 is false; only the
     * strings "true", "1", "false" and "0" are accepted, so "yes" throws.
     */
    fun getBooleanValueOrDefault(data: Map<*, *>?, key: String, defaultValue: Boolean?): Boolean? =
        data?.get(key)?.let { convertPrimaryType(it, "Boolean") as Boolean } ?: defaultValue

    /**
     * Strings are parsed as Double and then truncated, so "3.9" and 3.9 both give 3.
     */
    fun getIntValueOrDefault(data: Map<*, *>?, key: String, defaultValue: Int?): Int? =
        data?.get(key)?.let { convertPrimaryType(it, "Int") as Int } ?: defaultValue

    /**
     * Same path as Int, e.g. "12.7" gives 12.
     */
    fun getLongValueOrDefault(data: Map<*, *>?, key: String, defaultValue: Long?): Long? =
        data?.get(key)?.let { convertPrimaryType(it, "Long") as Long } ?: defaultValue

    fun getDoubleValueOrDefault(data: Map<*, *>?, key: String, defaultValue: Double?): Double? =
        data?.get(key)?.let { convertPrimaryType(it, "Double") as Double } ?: defaultValue

    /** The map's values may be null; typed Map<String, Any> so both model factory signatures accept it. */
    @Suppress("UNCHECKED_CAST")
    fun getMapValueOrDefault(data: Map<*, *>?, key: String, defaultValue: Map<String, Any?>?): Map<String, Any>? {
        // A key present with a null value also yields the default.
        val value = data?.get(key) ?: return defaultValue as Map<String, Any>?
        if (value is Map<*, *>) return value as Map<String, Any>
        // A String is handed to JsonUtils.jsonStringToMap; a null result becomes the type error.
        if (value is String) return JsonUtils.jsonStringToMap(value) as Map<String, Any>? ?: throw typeError(key, value, "Map")
        throw typeError(key, value, "Map")
    }

    /**
     * A List is returned as it is; an Array or any other Collection, such as a Set, is copied into
     * a new List.
     */
    fun getListValueOrDefault(data: Map<*, *>?, key: String, defaultValue: List<Any?>?): List<Any?>? {
        val value = data?.get(key) ?: return defaultValue
        return when (value) {
            is List<*> -> value
            is Array<*> -> value.toList()
            is Collection<*> -> value.toList()
            else -> throw typeError(key, value, "List")
        }
    }

    /**
     * Without a distinct JVM name this extension would compile to the same static signature as the
     * plain form it calls; the same holds for each form below.
     */
    @JvmName("getStringValueOrDefaultOf")
    fun Map<*, *>?.getStringValueOrDefault(key: String, defaultValue: String?): String? = getStringValueOrDefault(this, key, defaultValue)

    @JvmName("getBooleanValueOrDefaultOf")
    fun Map<*, *>?.getBooleanValueOrDefault(key: String, defaultValue: Boolean?): Boolean? = getBooleanValueOrDefault(this, key, defaultValue)

    @JvmName("getIntValueOrDefaultOf")
    fun Map<*, *>?.getIntValueOrDefault(key: String, defaultValue: Int?): Int? = getIntValueOrDefault(this, key, defaultValue)

    @JvmName("getLongValueOrDefaultOf")
    fun Map<*, *>?.getLongValueOrDefault(key: String, defaultValue: Long?): Long? = getLongValueOrDefault(this, key, defaultValue)

    @JvmName("getDoubleValueOrDefaultOf")
    fun Map<*, *>?.getDoubleValueOrDefault(key: String, defaultValue: Double?): Double? = getDoubleValueOrDefault(this, key, defaultValue)

    @JvmName("getMapValueOrDefaultOf")
    fun Map<*, *>?.getMapValueOrDefault(key: String, defaultValue: Map<String, Any?>?): Map<String, Any>? = getMapValueOrDefault(this, key, defaultValue)

    @JvmName("getListValueOrDefaultOf")
    fun Map<*, *>?.getListValueOrDefault(key: String, defaultValue: List<Any?>?): List<Any?>? = getListValueOrDefault(this, key, defaultValue)

    @JvmName("convertPrimaryTypeOf")
    fun Any?.convertPrimaryType(type: String): Any? = convertPrimaryType(this, type)

    @JvmName("convertInnerTypeOf")
    fun Any?.convertInnerType(depth: Int, transform: (Any?) -> Any?): Any? = convertInnerType(this, depth, transform)

    /** Turns a single value into the named primitive type (String, Int, Long, Double, Float, Boolean). */
    fun convertPrimaryType(value: Any?, type: String): Any? {
        // Null passes through without error, unlike a value that fails to convert.
        if (value == null) return null
        // An unknown type name returns the value unchanged; any null branch result throws, e.g.
        // "abc" as Int. The error names "value", not the map key, since no key is passed here.
        return when (type) {
            "String" -> value as? String ?: if (value is Number || value is Boolean) value.toString() else null
            "Int" -> (value as? Number)?.toInt() ?: (value as? String)?.toDoubleOrNull()?.toInt()
            "Long" -> (value as? Number)?.toLong() ?: (value as? String)?.toDoubleOrNull()?.toLong()
            "Double" -> (value as? Number)?.toDouble() ?: (value as? String)?.toDoubleOrNull()
            "Float" -> (value as? Number)?.toFloat() ?: (value as? String)?.toFloatOrNull()
            "Boolean" -> when (value) {
                is Boolean -> value
                is Number -> value.toInt() != 0
                "true", "1" -> true
                "false", "0" -> false
                else -> null
            }
            else -> value
        } ?: throw typeError(null, value, type)
    }

    /**
     * Applies [transform] to the elements [depth] levels inside a list or map (1 = the direct
     * elements or values); null stays null.
     */
    fun convertInnerType(value: Any?, depth: Int, transform: (Any?) -> Any?): Any? {
        if (value == null) return null
        // Depth 0 means the value itself is transformed; each container level lowers the depth by
        // one.
        if (depth <= 0) return transform(value)
        // Arrays come back as Lists and map keys stay as they are; with depth 1 and a String
        // transform, {"a": 1} becomes {"a": "1"}, while a plain value at a depth above zero
        // throws.
        return when (value) {
            is List<*> -> value.map { convertInnerType(it, depth - 1, transform) }
            is Array<*> -> value.map { convertInnerType(it, depth - 1, transform) }
            is Map<*, *> -> value.entries.associate { it.key to convertInnerType(it.value, depth - 1, transform) }
            else -> throw typeError(null, value, "List or Map")
        }
    }

    /**
     * The message is built from the key (or "value"), the runtime class's simple name and the
     * target type.
     */
    private fun typeError(key: String?, value: Any, type: String): TeclaErrorResult =
        TeclaErrorResult.StandardError.paramsInvalid("${key ?: "value"} 参数类型错误，${value::class.simpleName} 不能转为 $type")
}
