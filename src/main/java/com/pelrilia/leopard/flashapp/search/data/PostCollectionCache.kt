/*
 * Keeps one ContentRecResultPB per category in an in-memory list and mirrors that list as a JSON
 * string in SharedPreferences. Both public methods lock the object, lazily restore the list from
 * disk on first use, change it, and then serialize a snapshot that is handed to an IO task. When
 * the list grows past the configured limit, the entry with the smallest updateTime is dropped.
 * Reads refresh updateTime, so eviction favours entries that were stored or read least recently.
 */
package com.pelrilia.leopard.flashApp.search.data

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.content.result.ContentRecResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.searchtask.PostCollectionTask
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 帖子缓存池，按 category 缓存 ContentRecResultPB，并持久化到 SharedPreferences。
 *
 * - 同一 category 只保留一条，写入时覆盖旧条目
 * - 条目数超过配置上限时，按 updateTime 淘汰最旧的条目
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object PostCollectionCache {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PostCollectionCache")
    private val taskExecutor: TaskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)

    private const val PREFS = "lp_post_collection_cache"
    private const val KEY_CACHE_LIST = "cache_map"
    private const val CONFIG_ENABLED = "LP_POST_COLLECTION_CACHE_ENABLED"
    private const val CONFIG_MAX_COUNT = "LP_POST_COLLECTION_CACHE_MAX_COUNT"

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    data class CacheEntry(
        val category: String,
        val pb: ContentRecResultPB?,
        var updateTime: Long
    )

    /**
     * Guarded by the object monitor; at most one entry per category after putContent, in insertion
     * order.
     */
    private val entries = mutableListOf<CacheEntry>()
    /**
     * Set before the read attempt, so a failed or empty restore is never retried for the life of
     * the process.
     */
    private var loaded = false

    /**
     * Defaults to enabled both when the key is absent and when the lookup throws.
     */
    private fun isCacheEnabled(): Boolean {
        return try {
            ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean(CONFIG_ENABLED, true)
        } catch (e: Exception) {
            logger.error("cacheEnabled error", e)
            true
        }
    }

    /**
     * A missing or non-numeric value such as "abc" falls back to 10.
     */
    private fun getMaxCount(): Int {
        return try {
            ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigString(CONFIG_MAX_COUNT, "10")?.toIntOrNull() ?: 10
        } catch (e: Exception) {
            logger.error("maxCount error", e)
            10
        }
    }

    private fun currentTime(): Long = System.currentTimeMillis()

    /**
     * 从 SharedPreferences 恢复缓存列表（懒加载，只做一次）
     */
    private fun ensureLoaded() {
        synchronized(this) {
            if (loaded) return
            loaded = true
            try {
                val prefs = app().getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE)
                val json = prefs.getString(KEY_CACHE_LIST, null)
                // With nothing stored, the in-memory list is left as it is.
                if (json.isNullOrEmpty()) return

                val array = JSON.parseArray(json)
                // Entries added before the first load would be discarded here, but both callers
                // load before adding.
                entries.clear()
                for (item in array) {
                    val obj = item as? JSONObject ?: continue
                    val category = obj.getString("category") ?: continue
                    val pbJson = obj.getString("pb") ?: continue
                    val pb = JSON.parseObject(pbJson, ContentRecResultPB::class.java)
                    // A missing updateTime reads as 0, so that entry becomes the first candidate
                    // for eviction.
                    val updateTime = obj.getLongValue("updateTime")
                    entries.add(CacheEntry(category, pb, updateTime))
                }
                logger.info("ensureLoaded, size=${entries.size}")
            } catch (e: Exception) {
                logger.error("ensureLoaded error", e)
            }
        }
    }

    /**
     * 缓存写入后执行超限检查
     */
    private fun evictIfNeeded() {
        synchronized(this) {
            val max = getMaxCount()
            // With max 0 or negative, every entry, including the one just added, is removed.
            while (entries.size > max) {
                // On equal times, the earliest entry in the list is evicted.
                val oldest = entries.minByOrNull { it.updateTime } ?: break
                entries.remove(oldest)
                logger.info("evictIfNeeded, evict category=${oldest.category}, time=${oldest.updateTime}")
            }
        }
    }

    /**
     * 存入缓存，并异步写入 SharedPreferences
     *
     * 校验规则：contentCardList 和 summary 不能都为空
     */
    fun putContent(category: String, pb: ContentRecResultPB) {
        synchronized(this) {
            // isCacheEnabled is queried again inside the log message, so the config is read twice
            // on this path.
            if (!isCacheEnabled() || category.isEmpty()) {
                logger.warn("put, skip, enabled=${isCacheEnabled()}, category empty=${category.isEmpty()}")
                return
            }

            // 校验：contentCardList 和 summary 不能都为空
            val contentCardListEmpty = pb.contentCardList.isNullOrEmpty()
            val summaryEmpty = pb.summary.isNullOrEmpty()
            if (contentCardListEmpty && summaryEmpty) {
                logger.warn("put, skip, contentCardList and summary are both empty, category=$category")
                return
            }

            // Loading must come before the replace-and-add below, or the first load would wipe out
            // the new entry.
            ensureLoaded()

            // 命中同 category 直接覆盖，更新 updateTime
            @Suppress("UNCHECKED_CAST")
            entries.removeAll(PostCollectionCacheEntryFunction(category) as (CacheEntry) -> Boolean)
            entries.add(CacheEntry(category, pb, currentTime()))
            // Example with max 2: A(100) and B(200) are present, and putting C at 300 leaves three
            // entries, so B is evicted only if A was read after 200.
            evictIfNeeded()

            // 异步持久化到 SP
            persistEntries()
            logger.info("put, category=$category, size=${entries.size}")
        }
    }

    /**
     * 根据 category 读取缓存，命中后更新其 updateTime 并持久化。
     */
    fun getCachedContent(category: String): ContentRecResultPB? {
        synchronized(this) {
            if (!isCacheEnabled() || category.isEmpty()) {
                return null
            }

            ensureLoaded()

            // A miss returns null without touching the stored data.
            val entry = entries.firstOrNull { it.category == category } ?: return null

            val now = currentTime()
            // Refreshing the time on a hit keeps frequently read categories from being evicted.
            entry.updateTime = now

            // 异步持久化
            persistEntries()
            logger.info("get, category=$category, hit=true, updateTime=$now")
            return entry.pb
        }
    }

    /**
     * 将完整列表异步写入 SharedPreferences
     */
    private fun persistEntries() {
        // Runs under the caller's lock, so the IO task receives a finished string instead of the
        // live list; pb is nested as a JSON string, which ensureLoaded parses back.
        val data = entries.map { entry ->
            val obj = JSONObject()
            obj.put("category", entry.category)
            obj.put("pb", JSON.toJSONString(entry.pb))
            obj.put("updateTime", entry.updateTime)
            obj
        }
        val json = JSON.toJSONString(data)
        taskExecutor.with(TaskType.IO).execute(PostCollectionTask(json))
    }

    /** An entry of the category being put (PostCollectionCacheEntryFunction). */
    @JvmStatic
    fun matchesCategory(category: String, entry: CacheEntry): Boolean = entry.category == category

    /**
     * Failures are logged, and the in-memory cache keeps its contents.
     */
    @JvmStatic
    fun saveCacheMap(json: String) {
        try {
            val prefs = app().getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE)
            // apply() commits to memory at once and writes to disk in the background.
            prefs.edit().putString(KEY_CACHE_LIST, json).apply()
        } catch (e: Exception) {
            logger.error("persist error", e)
        }
    }
}
