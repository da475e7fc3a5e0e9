/*
 * Keeps a String-to-String map that holds at most 128 entries and forgets the oldest ones. It
 * orders keys by first insertion (capacity 32, load factor 0.75, access order off), so reads never
 * move an entry. Each put may evict the eldest entry through removeEldestEntry.
 */
package com.pelrilia.leopard.livecall.rtc

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 映射chat query id对应的item id
 *
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class ChatQueryIdToItemIdMap
    : LinkedHashMap<String, String>(32, 0.75f, false) {
    // The typed overrides below only forward to LinkedHashMap, so lookups and removals keep base
    // behaviour and never reorder entries or trigger eviction.
    @Suppress("RedundantOverride", "SENSELESS_COMPARISON")
    override fun containsKey(key: String): Boolean {
        return super.containsKey(key)
    }

    @Suppress("RedundantOverride", "SENSELESS_COMPARISON")
    override fun containsValue(value: String): Boolean {
        return super.containsValue(value)
    }

    @Suppress("RedundantOverride", "SENSELESS_COMPARISON")
    override operator fun get(key: String): String? {
       return super.get(key)
    }

    @Suppress("RedundantOverride", "SENSELESS_COMPARISON")
    override fun getOrDefault(key: String, defaultValue: String): String {
        return super.getOrDefault(key, defaultValue)
    }

    @Suppress("RedundantOverride", "SENSELESS_COMPARISON")
    override fun remove(key: String): String? {
        return super.remove(key)
    }

    @Suppress("RedundantOverride", "SENSELESS_COMPARISON")
    override fun remove(key: String, value: String): Boolean {
        return super.remove(key, value)
    }

    // Keeps at most 128 entries, dropping the eldest one beyond that
    public override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, String>): Boolean {
        // For example, the put that makes size 129 returns true here, so the first-inserted key is
        // dropped and size returns to 128. Re-putting an existing key keeps its old position.
        return size > 128
    }
}
