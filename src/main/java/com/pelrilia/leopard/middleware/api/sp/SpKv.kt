/*
 * Implements KvApi over one private SharedPreferences file, opened from the application context on
 * first use. Every write goes through edit, which opens a fresh editor and uses apply(). A read in
 * the same process sees the new value at once, while the disk write may still be pending. Nullable
 * puts remove the key instead of storing null. Doubles are kept as strings, since
 * SharedPreferences has no double type, and objects and lists as fastjson text parsed back on
 * read.
 */
package com.pelrilia.leopard.middleware.api.sp

import android.content.Context
import android.content.SharedPreferences
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.LauncherApplicationAgent

/**
 * KvApi over one SharedPreferences file named [name]. A null value removes the key; objects and
 * lists are stored as fastjson text, doubles as their string form.
 */
class SpKv(private val name: String) : KvApi {
    /**
     * Lazy, so the file is opened on the first get or put, not when the instance is built.
     */
    private val sp: SharedPreferences by lazy {
        LauncherApplicationAgent.getInstance().applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /**
     * Each call uses its own editor and applies on its own, so changes to several keys are not
     * grouped.
     */
    private fun edit(block: SharedPreferences.Editor.() -> Unit) = sp.edit().apply(block).apply()

    /**
     * A null value removes the key: putInt("k", null) deletes k, after which getInt("k") returns
     * 0.
     */
    private fun <V> put(key: String, value: V?, block: SharedPreferences.Editor.(V) -> Unit) =
        edit { if (value == null) remove(key) else block(value) }

    override fun putInt(key: String, value: Int?) = put(key, value) { putInt(key, it) }
    override fun getInt(key: String, defValue: Int): Int = sp.getInt(key, defValue)
    override fun getInt(key: String): Int = getInt(key, 0)

    override fun putLong(key: String, value: Long?) = put(key, value) { putLong(key, it) }
    override fun getLong(key: String, defValue: Long): Long = sp.getLong(key, defValue)
    override fun getLong(key: String): Long = getLong(key, 0L)

    override fun putFloat(key: String, value: Float?) = put(key, value) { putFloat(key, it) }
    override fun getFloat(key: String, defValue: Float): Float = sp.getFloat(key, defValue)
    override fun getFloat(key: String): Float = getFloat(key, 0f)

    /**
     * Stored as text, e.g. 1.5 is written as "1.5" and parsed back by getDouble.
     */
    override fun putDouble(key: String, value: Double?) = put(key, value) { putString(key, it.toString()) }
    /**
     * The default is used when the key is missing or its text is not a number.
     */
    override fun getDouble(key: String, defValue: Double): Double = getDouble(key) ?: defValue
    override fun getDouble(key: String): Double? = sp.getString(key, null)?.toDoubleOrNull()

    override fun putBoolean(key: String, value: Boolean?) = put(key, value) { putBoolean(key, it) }
    override fun getBoolean(key: String, defValue: Boolean): Boolean = sp.getBoolean(key, defValue)
    override fun getBoolean(key: String): Boolean = getBoolean(key, false)

    override fun putString(key: String, value: String) = edit { putString(key, value) }
    /**
     * A missing key reads as an empty string, never null.
     */
    override fun getString(key: String): String = sp.getString(key, "") ?: ""

    override fun putStringSet(key: String, value: Set<String>) = edit { putStringSet(key, value) }
    /**
     * A missing key reads as an empty set.
     */
    override fun getStringSet(key: String): Set<String> = sp.getStringSet(key, null) ?: emptySet()

    /**
     * Objects are written as fastjson text; a null object removes the key.
     */
    override fun <T> putObject(key: String, value: T?) = put(key, value) { putString(key, JSON.toJSONString(it)) }
    override fun <T> getObject(key: String, type: TypeReference<T>): T? =
        sp.getString(key, null)?.let { JSON.parseObject(it, type) }
    /**
     * A missing key gives null; otherwise the stored text is parsed by fastjson into the given
     * class.
     */
    override fun <T> getObject(key: String, clazz: Class<T>): T? =
        sp.getString(key, null)?.let { JSON.parseObject(it, clazz) }

    /**
     * The list is stored as one JSON array string, read back element by element with parseArray in
     * getList.
     */
    override fun <T> putList(key: String, value: List<T>) = edit { putString(key, JSON.toJSONString(value)) }
    override fun <T> getList(key: String, clazz: Class<T>): List<T>? =
        sp.getString(key, null)?.let { JSON.parseArray(it, clazz) }

    override fun remove(key: String) = edit { remove(key) }
    /**
     * Removes every key in the file, not only those written through this instance.
     */
    override fun clear() = edit { clear() }
}
