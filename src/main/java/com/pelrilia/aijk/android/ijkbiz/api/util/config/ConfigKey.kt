package com.pelrilia.aijk.android.ijkbiz.api.util.config

/** How long IJKConfigManager keeps a read value: ONCE for the process, REFRESH until the config changes. */
enum class CacheType { ONCE, REFRESH }

/** A config switch: its key, the value used when the config is empty, and how the read is cached. */
data class ConfigKey(val key: String, val default: Any? = null, val cacheType: CacheType = CacheType.ONCE)
