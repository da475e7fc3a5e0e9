/*
 * Contract for the key-value store that KvData exposes and that the typed property delegates read
 * and write. Primitive getters come in pairs, with and without a caller default. Objects and lists
 * are read back using fastjson type information.
 */
package com.pelrilia.leopard.middleware.api.sp

import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 简易KV存储
 */
@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration")
interface KvApi {
    /**
     * Primitive put methods accept null, and the interface leaves the effect of a null value to
     * each implementation.
     */
    fun putInt(key: String, value: Int?)
    fun getInt(key: String, defValue: Int): Int
    fun getInt(key: String): Int

    fun putLong(key: String, value: Long?)
    fun getLong(key: String, defValue: Long): Long
    fun getLong(key: String): Long

    fun putFloat(key: String, value: Float?)
    fun getFloat(key: String, defValue: Float): Float
    fun getFloat(key: String): Float

    fun putDouble(key: String, value: Double?)
    fun getDouble(key: String, defValue: Double): Double
    /**
     * Unlike the other single-argument primitive getters, getDouble returns a nullable value.
     */
    fun getDouble(key: String): Double?

    fun putBoolean(key: String, value: Boolean?)
    fun getBoolean(key: String, defValue: Boolean): Boolean
    fun getBoolean(key: String): Boolean

    fun putString(key: String, value: String)
    fun getString(key: String): String

    fun putStringSet(key: String, value: Set<String>)
    fun getStringSet(key: String): Set<String>

    fun <T> putObject(key: String, value: T?)
    /**
     * A TypeReference keeps generic type arguments such as List<String>, while the Class overload
     * suits plain types.
     */
    fun <T> getObject(key: String, type: TypeReference<T>): T?
    fun <T> getObject(key: String, clazz: Class<T>): T?

    fun <T> putList(key: String, value: List<T>)
    /**
     * Unlike getStringSet, a list read can return null.
     */
    fun <T> getList(key: String, clazz: Class<T>): List<T>?

    fun remove(key: String)
    fun clear()
}
