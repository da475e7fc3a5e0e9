/*
 * Reads remote config strings through the platform ConfigService, converts them to typed values,
 * and caches each result in one of two maps chosen by the key's cache type. The typed getters all
 * go through getConfigValue, each supplying a string parser and a fallback chain. Values cached as
 * REFRESH are evicted by a change listener, which is registered on the first REFRESH read and
 * reports the keys currently in that cache. Mock entries replace the fetched string only on a
 * cache miss, so they take effect for keys not yet read or after clearCache.
 */
package com.pelrilia.aijk.android.ijkbiz.api.util.config

import com.alipay.mobile.base.config.ConfigService
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.aijk.android.ijkchat.biz.input.util.ChatLogUtils
import java.util.LinkedHashMap

@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
object IJKConfigManager {
    const val TAG = "IJKConfigManager"
    /**
     * Resolved on first access, so the framework is not touched until a config is actually read.
     */
    val configService: ConfigService by lazy {
        LauncherApplicationAgent.getInstance().microApplicationContext
            .findServiceByInterface(ConfigService::class.java.name) as ConfigService
    }

    // 缓存存储
    private val onceCache = LinkedHashMap<String, Any?>()
    private val refreshCache = LinkedHashMap<String, Any?>()
    /**
     * Keyed by the raw key string and kept across clearCache.
     */
    private val mockData = LinkedHashMap<String, String>()

    // 配置变更监听器状态
    private var isChangeListenerRegistered = false

    private val listener = object : ConfigService.ConfigChangeListener {

        override fun getKeys(): List<String> {
            return refreshCache.keys.toList()
        }

        override fun onConfigChange(key: String, value: String) {
            // The cached value is dropped so the next read fetches and converts it again.
            refreshCache.remove(key)
        }

    }

    /**
     * Mock entries survive. Unregistering resets the flag, so the next REFRESH read registers the
     * listener again.
     */
    fun clearCache() {
        onceCache.clear()
        refreshCache.clear()
        if (isChangeListenerRegistered) {
            unregisterConfigChangeListener()
        }
    }

    /**
     * 核心方法：获取配置值（支持缓存）
     * @param key: 配置key协议
     * @param convert: 把时时配返回的String转换为业务侧需要类型的方法
     * @param defaultProvider: 默认值，当获取配置为null时生效
     */
    fun <T : Any> getConfigValue(key: ConfigKey, convert: (String) -> T?, defaultProvider: () -> T): T {
        // 1. 检查缓存
        val cache = if (key.cacheType == CacheType.ONCE) onceCache else refreshCache
        // Only non-null values are ever stored, so any entry counts as a hit.
        cache[key.key]?.let {
            @Suppress("UNCHECKED_CAST")
            return it as T
        }

        // 2. 获取原始配置值
        var newValue = configService.getConfig(key.key)
        // A mock overrides even a non-null service value; a blank mock falls back like a blank
        // config.
        if (mockData.containsKey(key.key)) {
            newValue = mockData[key.key]
        }

        val value = try {
            // Blank strings and converter nulls fall back to key.default. For example,
            // getIntConfig reading "abc" gets null from toIntOrNull and takes key.default.
            if (newValue.isNullOrBlank()) key.default as? T else convert(newValue) ?: key.default as? T
        } catch (e: Exception) {
            ChatLogUtils.e(TAG, "convertConfig error", e)
            null
        }

        // 4. 处理默认值
        val finalValue = value ?: defaultProvider()
        ChatLogUtils.i(TAG, "key=${key.key} value=$finalValue  cacheType=${key.cacheType}")
        // 5. 更新缓存
        cache[key.key] = finalValue

        // 6. 对于REFRESH类型的配置，注册变更监听器
        if (key.cacheType == CacheType.REFRESH) {
            // The flag is set here, not in registerConfigChangeListener, so a direct call to that
            // method leaves it false.
            if (!isChangeListenerRegistered) {
                registerConfigChangeListener()
                isChangeListenerRegistered = true
            }
        }
        return finalValue
    }

    /**
     * 获取Boolean类型配置
     * @param key 配置key协议
     * @param default 可选的默认值，该值优先级最高，当配置获取为空时生效
     */
    fun getBoolConfig(key: ConfigKey, default: Boolean? = null): Boolean {
        return getConfigValue(
            key,
            convert = { confValue ->
                // 只有 "false" 和 "n" 视为 false，其余均为 true
                when (confValue.lowercase()) {
                    "true", "y" -> true
                    "false", "n" -> false
                    else -> true
                }
            },
            defaultProvider = {
                default ?: (key.default as? Boolean) ?: false
            }
        )
    }

    /**
    * 获取Float类型配置
    * @param key 配置key协议
    * @param default 可选的默认值，该值优先级最高，当配置获取为空时生效
            */
    fun getFloatConfig(key: ConfigKey, default: Float? = null): Float {
        return getConfigValue(
            key,
            convert = { value -> value.toFloatOrNull() },
            defaultProvider = { default ?: (key.default as? Float) ?: 0f }
        )
    }

    /**
     * 获取int类型配置
     * @param key 配置key协议
     * @param default 可选的默认值，该值优先级最高，当配置获取为空时生效
     */
    fun getIntConfig(key: ConfigKey, default: Int? = null): Int {
        return getConfigValue(
            key,
            convert = { value -> value.toIntOrNull() },
            defaultProvider = { default ?: (key.default as? Int) ?: 0 }
        )
    }

    /**
     * 获取long类型配置
     * @param key 配置key协议
     * @param default 可选的默认值，该值优先级最高，当配置获取为空时生效
     */
    fun getLongConfig(key: ConfigKey, default: Long? = null): Long {
        return getConfigValue(
            key,
            convert = { value -> value.toLongOrNull() },
            defaultProvider = { default ?: (key.default as? Long) ?: 0L }
        )
    }

    /**
     * 获取字符串配置
     * @param key 配置key协议
     * @param default 可选的默认值，该值优先级最高，当配置获取为空时生效
     *
     */
    fun getStringConfig(key: ConfigKey, default: String? = null): String {
        return getConfigValue(
            key,
            convert = { it },
            defaultProvider = { default ?: (key.default as? String) ?: "" }
        )
    }

    /**
     * Replaces any earlier mock for the same key.
     */
    fun mockData(key: ConfigKey, value: String) {
        mockData[key.key] = value
    }

    /**
     * 注册配置变更监听器
     */
    fun registerConfigChangeListener() {
        configService.addConfigChangeListener(listener)
    }

    /**
     * 取消注册配置变更监听器
     */
    fun unregisterConfigChangeListener() {
        // Clears the flag so that a later REFRESH read can register again.
        configService.removeConfigChangeListener(listener)
        isChangeListenerRegistered = false
    }
}
