/*
 * Keeps a per-user, size-limited cache of favorite detail query results in SharedPreferences,
 * stored as one JSON array of CacheDataEntity records under a single key. Each lookup, put and
 * removal loads and parses the whole array, and puts and removals change it in memory and write
 * all of it back with apply(). The limit is read from config once, when the object is first used,
 * and a limit of 0 makes get and put return at once. Entries are matched by favorite id, and when
 * the list is full the entry with the oldest timestamp is dropped.
 */
package com.pelrilia.leopard.favorite

import android.content.Context
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.favorite.result.FavoriteDetailQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.collection2.FavoriteDetailCacheRunnable
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api", Level = "product", Product = "默认业务")
object FavoriteDetailCache {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FavoriteDetailCache")
    private val taskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)

    private val cacheSuffix = "favorite_detail"
    private val spKey = "favorite_sp_key"

    /**
     * Stays 10 only when the config lookup in init throws; otherwise whatever getConfigInt returns
     * replaces it, including 0.
     */
    private var maxCount: Int = 10

    /**
     * Runs once, on first access to the object, so a config change after that has no effect on the
     * limit.
     */
    init {
        try {
            maxCount = ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigInt(ConfigConst.LP_COLLECT_DETAIL_CACHE_NUM, 0)
            logger.info("init config LP_COLLECT_DETAIL_CACHE_NUM: ${maxCount}")
        } catch (e: Exception) {
            logger.error("init error", e)
        }
    }

    /**
     * Writes on the caller's thread; any exception from the put is logged and swallowed, so
     * callers never see a failure.
     */
    fun saveFavoriteDetail(value: FavoriteDetailQueryResultPB) {
        saveFavoriteDetailSafely(value)
    }

    private fun saveFavoriteDetailSafely(value: FavoriteDetailQueryResultPB) {
        try {
            putFavoriteDetail(value)
        } catch (e: Exception) {
            logger.error("putFavoriteDetailViaIO error", e)
        }
    }
    
    /**
     * The current user id is the prefix of the SharedPreferences file name, so each account reads
     * and writes its own list, and switching accounts changes which entries are seen.
     */
    private fun getUserCacheName(): String {
        return "${AccountManagerService.getAlipayUserId()}LP_${cacheSuffix}"
    }

    /**
     * Scans the list in stored order; an entry is returned only when both its stored id and the
     * favoriteId inside its parsed content equal the query, so content that fails to parse or
     * disagrees with its key is skipped.
     */
    fun getFavoriteDetail(favoriteId: String): FavoriteDetailQueryResultPB? {
        if (maxCount == 0){
            logger.info("getFavoriteDetail MAX_COUNT is 0, return")
            return null
        }

        val name = getUserCacheName()
        logger.info("getFavoriteDetail name: ${name}, favoriteId: ${favoriteId}")
        val favoriteDetailCache = getFavoriteDetailCache()
        if (favoriteDetailCache.isEmpty()) {
            logger.info("getFavoriteDetail cache is empty")
            return null
        }
        try {
            for (cacheDataEntity in favoriteDetailCache) {
                if (favoriteId == cacheDataEntity.favoriteId) {
                    val pb = JSON.parseObject(cacheDataEntity.content, FavoriteDetailQueryResultPB::class.java)
                    if (pb == null) {
                        continue
                    }
                    if (pb.favoriteInfo?.favoriteId == favoriteId) {
                        logger.info("getFavoriteDetail cache hit")
                        return pb
                    }
                }
            }
            logger.info("getFavoriteDetail cache miss")
            return null
        } catch (e: Exception) {
            logger.error("getFavoriteDetail error", e)
            return null
        }
    }

    /**
     * Returns a fresh mutable list that callers edit and write back; a missing, empty or
     * unparsable stored string gives an empty list, so the next put overwrites a corrupt store.
     */
    private fun getFavoriteDetailCache(): MutableList<CacheDataEntity> {
        val name = getUserCacheName()
        logger.info("getFavoriteDetailCache name: $name")
        val string = app().getSharedPreferences(name, Context.MODE_PRIVATE).getString(spKey, null)
        if (TextUtils.isEmpty(string)) {
            logger.info("getFavoriteDetailCache is empty")
            return mutableListOf()
        }
        return try {
            val list = JSON.parseArray(string, CacheDataEntity::class.java)
            logger.info("getFavoriteDetailCache list size: ${list.size}")
            // A null parse result throws here and falls into the catch below, which also gives an
            // empty list.
            list!!
        } catch (e: Exception) {
            logger.error("getFavoriteDetailCache error", e)
            mutableListOf<CacheDataEntity>()
        }
    }

    /**
     * Reads the list, evicts at most one entry, then either updates the matching entry or appends
     * a new one, and stores the whole list again.
     */
    private fun putFavoriteDetail(value: FavoriteDetailQueryResultPB) {
        if (maxCount == 0){
            logger.info("putFavoriteDetail MAX_COUNT is 0, return")
            return
        }

        val name = getUserCacheName()
        logger.info("putFavoriteDetail name: ${name}")
        val favoriteDetailCache = getFavoriteDetailCache()
        val favoriteDetailSize = favoriteDetailCache.size
        // A result with no favorite info or id is keyed by the empty string, so such results
        // replace one another.
        val cached = favoriteDetailCache.firstOrNull { it.favoriteId == value.favoriteInfo?.favoriteId.orEmpty() }
        // Eviction is skipped when the id is already stored, since updating it needs no extra slot.
        // Example: maxCount 3 with 3 stored leaves 2, then adding gives 3. Only one entry goes per
        // put, so a list stored under a larger limit does not shrink below its size.
        if (favoriteDetailSize >= maxCount && cached == null) {
            logger.info("putFavoriteDetail cache is full")
            if (favoriteDetailSize > 1) {
                // Ascending order puts the oldest timestamp at index 0 for removeAt; the sorted
                // order is also what gets stored.
                favoriteDetailCache.sortBy { it.timestamp }
            }
            // Guards removeAt on an empty list, which this branch can reach when the limit is
            // negative: with maxCount -1 and no entries, 0 >= -1 is true.
            if (favoriteDetailSize > 0) {
                favoriteDetailCache.removeAt(0)
            }
        }

        if (cached != null) {
            logger.info("putFavoriteDetail cache hit")
            // Refreshing the timestamp makes an updated entry the newest, so it is the last one
            // evicted.
            cached.timestamp = System.currentTimeMillis()
            cached.content = JSON.toJSONString(value)
            try {
                app().getSharedPreferences(name, Context.MODE_PRIVATE)
                    .edit()
                    .putString(spKey, JSON.toJSONString(favoriteDetailCache))
                    .apply()
            } catch (e: Exception) {
                logger.error("putFavoriteDetail error", e)
            }
            return
        }
        // Only reached on a miss, so at most one entry per favorite id is added through this
        // method.
        val cacheDataEntity = CacheDataEntity()
        cacheDataEntity.content = JSON.toJSONString(value)
        cacheDataEntity.timestamp = System.currentTimeMillis()
        cacheDataEntity.favoriteId = value.favoriteInfo?.favoriteId.orEmpty()
        favoriteDetailCache.add(cacheDataEntity)
        val jSONString = JSON.toJSONString(favoriteDetailCache)
        try {
            app().getSharedPreferences(name, Context.MODE_PRIVATE)
                .edit()
                .putString(spKey, jSONString)
                .apply()
        } catch (e: Exception) {
            logger.error("putFavoriteDetail error", e)
        }
    }

    /**
     * The caching itself runs as an IO task, not on the caller's thread.
     */
    fun saveFavoriteDetailAsync(value: FavoriteDetailQueryResultPB) {
        // Only a response with resultCode 200 and favorite info is cached.
        if (value.resultCode != 200 || value.favoriteInfo == null) return
        taskExecutor.with(TaskType.IO).execute(FavoriteDetailCacheRunnable(value))
    }

    /**
     * Unlike get and put, removal ignores maxCount, so entries stored earlier can still be removed
     * when the limit is 0.
     */
    fun removeFavoriteDetail(favoriteId: String) {
        logger.info("removeFavoriteDetail favoriteId: $favoriteId")
        if (TextUtils.isEmpty(favoriteId)) {
            logger.info("removeFavoriteDetail favoriteId is empty")
            return
        }
        val name = getUserCacheName()
        logger.info("removeFavoriteDetail name: ${name}, favoriteId: ${favoriteId}")
        val favoriteDetailCache = getFavoriteDetailCache()
        if (favoriteDetailCache.isEmpty()) {
            logger.info("removeFavoriteDetail cache is empty")
            return
        }
        try {
            for (cacheDataEntity in favoriteDetailCache) {
                if (favoriteId == cacheDataEntity.favoriteId) {
                    logger.info("removeFavoriteDetail cache hit")
                    // The return right after this removal ends the loop before it iterates the
                    // changed list, so only the first entry with this id is removed.
                    favoriteDetailCache.remove(cacheDataEntity)
                    val updatedJson = JSON.toJSONString(favoriteDetailCache)
                    try {
                        app().getSharedPreferences(name, Context.MODE_PRIVATE)
                            .edit()
                            .putString(spKey, updatedJson)
                            .apply()
                    } catch (e: Exception) {
                        logger.error("putFavoriteDetail error", e)
                    }
                    return
                }
            }
            logger.info("removeFavoriteDetail cache miss")
        } catch (e: Exception) {
            logger.error("removeFavoriteDetail error", e)
        }
    }
}
