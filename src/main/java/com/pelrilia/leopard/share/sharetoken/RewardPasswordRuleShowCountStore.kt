/*
 * Keeps a count of how often each reward-password rule pattern has been shown and stores it in
 * shared preferences as one JSON object. Each entry is keyed by the pattern's storage key and
 * holds a "count" and a "ts" in epoch seconds. The stored data is parsed once and then kept as a
 * map in memory. recordShow changes that same map, trims it to at most 200 entries, and writes the
 * whole map back.
 */
package com.pelrilia.leopard.share.sharetoken

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.loader.MD5Utils
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.SpUtil

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal object RewardPasswordRuleShowCountStore {
    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("RewardPasswordShowCount")

    @Volatile
    private var cache: MutableMap<String, JSONObject>? = null

    fun getShowCount(pattern: String): Int {
        if (pattern.isBlank()) return 0
        // A blank pattern or an unseen pattern both read as 0.
        return loadCounts()[toStorageKey(pattern)]?.getIntValue("count") ?: 0
    }

    fun recordShow(pattern: String) {
        if (pattern.isBlank()) return
        val counts = loadCounts()
        val key = toStorageKey(pattern)
        val before = counts[key]?.getIntValue("count") ?: 0
        val after = before + 1
        // Each show replaces the entry with a new object, so the timestamp always marks the latest
        // show, which is the value eviction ranks by.
        counts[key] = JSONObject().apply {
            put("count", after)
            put("ts", System.currentTimeMillis() / 1000)
        }
        logger.info("LP_ClipboardShare reward password show count: $before -> $after pattern=$pattern")
        // Eviction runs before saving, so the stored map stays at 200 entries. With 200 entries, a
        // new key makes 201 and one entry is dropped. Re-showing an existing key keeps the size at
        // 200 and drops nothing.
        evictOldest(counts)
        saveCounts(counts)
    }

    /** Entries are keyed by the MD5 of the pattern, or by the pattern itself when hashing yields nothing. */
    private fun toStorageKey(pattern: String): String =
        MD5Utils.md5(pattern) ?: pattern

    private fun loadCounts(): MutableMap<String, JSONObject> {
        // After the first load, every read and write uses this one map, so updates are seen
        // without parsing the string again.
        cache?.let { return it }
        val loaded = parseCounts(
            SpUtil.getString("LP_REWARD_PASSWORD_RULE_SHOW_COUNTS")
        )
        cache = loaded
        return loaded
    }

    private fun parseCounts(raw: String?): MutableMap<String, JSONObject> {
        val map = linkedMapOf<String, JSONObject>()
        // Nothing stored yet, or a blank string, gives an empty map.
        if (raw.isNullOrBlank()) return map
        try {
            val root = JSON.parseObject(raw) ?: return map
            // Values that are not JSON objects are skipped. A parse error is logged, and whatever
            // entries were collected before it are still returned.
            root.keys.forEach { hash ->
                (root.get(hash) as? JSONObject)?.let { map[hash] = it }
            }
        } catch (e: Exception) {
            logger.error("LP_ClipboardShare parse reward password show counts failed", e)
        }
        return map
    }

    private fun saveCounts(counts: MutableMap<String, JSONObject>) {
        val root = JSONObject()
        counts.forEach { (hash, info) -> root[hash] = info }
        SpUtil.putString("LP_REWARD_PASSWORD_RULE_SHOW_COUNTS", root.toJSONString())
    }

    /** Once more than 200 entries are stored, drops the one with the oldest timestamp. */
    private fun evictOldest(counts: MutableMap<String, JSONObject>) {
        if (counts.size <= 200) return
        // fastjson's getLongValue reads a missing "ts" as 0, so such entries are evicted first.
        val oldest = counts.entries.minByOrNull { it.value.getLongValue("ts") }?.key ?: return
        logger.info("LP_ClipboardShare evict oldest reward password show count entry key=$oldest")
        counts.remove(oldest)
    }
}
