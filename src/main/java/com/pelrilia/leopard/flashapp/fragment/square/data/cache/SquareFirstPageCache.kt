/*
 * Keeps the square first page as a string in a per-user SharedPreferences file, with one key per
 * category and write timestamps that decide whether the data is still fresh. Writes are queued as
 * a FirstPageCacheTask on the IO executor, while reads and expiry checks run at once on the
 * caller's thread. Category keys come from configKey and tsKey, and both sit in the file named by
 * configName, so all methods for one user share that file.
 */
package com.pelrilia.leopard.flashApp.fragment.square.data.cache

import android.content.Context
import android.support.annotation.Keep
import android.text.TextUtils

import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.cache.FirstPageCacheTask

/**
 * 广场首页缓存
 */
@Keep
object SquareFirstPageCache {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("SquareFirstPageCache")

    private val taskExecutor: TaskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)

    val SP_NAME = "playground_first_page"

    val SP_KEY = "playground_sp_key"

    private const val SP_KEY_TS = "playground_sp_key_ts"

    private const val CATEGORY_KEY_PREFIX = "_category_"

    /**
     * Returns at once: the actual write runs later on an IO task. An empty value is only logged
     * and is still queued, so it overwrites the stored page.
     */
    fun setFirstPageCache(value: String, category: String = "") {
        val spName = configName()
        val spKey = configKey(category)
        logger.info("setFirstPageCache value: $value")
        if (value.isEmpty()) {
            logger.info("setFirstPageCache value is empty")
        }
        // Only the exact category "recommend" sets this flag. The flag also refreshes the global
        // timestamp.
        val isRecommend = TextUtils.equals(category, "recommend")
        val task = taskExecutor.with(TaskType.IO)
        task.execute(FirstPageCacheTask(spName, spKey, value, isRecommend, category))
    }

    /**
     * Writes the page and its timestamps through one editor, so they are applied together. apply()
     * writes to disk in the background. Any exception is logged and swallowed, so a failed write
     * leaves the old values in place.
     */
    @JvmStatic
    fun storeFirstPageCache(spName: String, spKey: String, value: String, isRecommend: Boolean, category: String) {
        try {
            val sp = app().getSharedPreferences(spName, Context.MODE_PRIVATE)
            val editor = sp.edit().putString(spKey, value)
            val now = System.currentTimeMillis()
            // 推荐分类同时刷新全局时间戳
            if (isRecommend) {
                logger.info("setFirstPageCache, write timestamp: $now")
                editor.putLong(SP_KEY_TS, now)
            }
            // Every write stamps a per-category timestamp. The no-argument expiry check reads only
            // SP_KEY_TS, which is set just for "recommend".
            editor.putLong(tsKey(category), now)
            editor.apply()
        } catch (e: Exception) {
            logger.error("setFirstPageCache error", e)
        }
    }

    fun getFirstPageCache(category: String = ""): String {
        val spKey = configKey(category)
        logger.info("getFirstPageCache key: $spKey")
        val cache = getCacheDetail(category)
        logger.info("getFirstPageCache cache: $cache")
        return cache
    }

    /**
     * The SharedPreferences default is "", but getString is nullable in Kotlin, so a null result
     * is mapped to "". Callers therefore never get null.
     */
    fun getCacheDetail(category: String = ""): String {
        val spName = configName()
        val spKey = configKey(category)
        logger.info("getCacheDetail name: $spName")
        val sp = app().getSharedPreferences(spName, Context.MODE_PRIVATE)
        val cacheString = sp.getString(spKey, "")
        logger.info("getCacheDetail cacheString: $cacheString")
        if (cacheString == null) {
            return ""
        }
        return cacheString
    }

    fun emptyCache(category: String = "") {
        logger.info("emptyCache")
        val spName = configName()
        val spKey = configKey(category)
        try {
            val sp = app().getSharedPreferences(spName, Context.MODE_PRIVATE)
            // Stores "" instead of removing the key. Timestamps are left as they are.
            sp.edit().putString(spKey, "").apply()
        } catch (e: Exception) {
            logger.error("putFavoriteDetail error", e)
        }
    }

    /**
     * Reads only the global timestamp written by "recommend" stores. A missing timestamp (0) and
     * any exception both count as expired.
     */
    fun isCacheWithinExpiry(): Boolean {
        try {
            val spName = configName()
            val sp = app().getSharedPreferences(spName, Context.MODE_PRIVATE)
            val savedAt = sp.getLong(SP_KEY_TS, 0L)
            if (savedAt == 0L) {
                logger.info("isCacheWithinExpiry: no timestamp saved, cache invalid")
                return false
            }
            val expiryMinutes = ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigInt("lp_square_cache_expiry_minutes", 5)
            // Example: with the default of 5 minutes, expiryMs = 300000. A page saved 240000 ms
            // ago is valid, and one saved 300000 ms ago is not, because the comparison is strict.
            val expiryMs = expiryMinutes * 60_000L
            val elapsed = System.currentTimeMillis() - savedAt
            val valid = elapsed < expiryMs
            logger.info("isCacheWithinExpiry: elapsed=$elapsed, expiryMs=$expiryMs, withinExpiry=$valid")
            return valid
        } catch (e: Exception) {
            logger.error("isCacheWithinExpiry error", e)
            return false
        }
    }

    /**
     * Same check against the timestamp of one category, read from tsKey(category).
     */
    fun isCacheWithinExpiry(category: String): Boolean {
        try {
            val spName = configName()
            val sp = app().getSharedPreferences(spName, Context.MODE_PRIVATE)
            val savedAt = sp.getLong(tsKey(category), 0L)
            if (savedAt == 0L) {
                logger.info("isCacheWithinExpiry($category): no timestamp, cache invalid")
                return false
            }
            val expiryMinutes = ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigInt("lp_square_cache_expiry_minutes", 5)
            val expiryMs = expiryMinutes * 60_000L
            val elapsed = System.currentTimeMillis() - savedAt
            val valid = elapsed < expiryMs
            logger.info("isCacheWithinExpiry($category): elapsed=$elapsed, expiryMs=$expiryMs, withinExpiry=$valid")
            return valid
        } catch (e: Exception) {
            logger.error("isCacheWithinExpiry($category) error", e)
            return false
        }
    }

    /**
     * Example: "hot" gives "playground_sp_key_ts_category_hot". "" gives
     * "playground_sp_key_ts_category_", and "common" gives "..._category_common", even though both
     * share the content key SP_KEY.
     */
    fun tsKey(category: String) = "$SP_KEY_TS$CATEGORY_KEY_PREFIX$category"

    fun configKey(category: String): String {
        // Example: "", "  " or "common" map to "playground_sp_key", and "hot" maps to
        // "playground_sp_key_category_hot".
        if (category.isBlank() || category == "common") {
            return SP_KEY
        }
        return "${SP_KEY}${CATEGORY_KEY_PREFIX}${category}"
    }

    fun configName(): String {
        // Prefixes the file name with the current account's user id, so each user gets a separate
        // preferences file.
        return AccountManagerService.getAlipayUserId() + "LP_" + SP_NAME
    }

}
