/*
 * Tracks the current user's unpublished content ids, each with the server time it was cached, in
 * memory and as a JSON list in per-user storage. Adds go through isCacheValid, which restores from
 * storage when memory is empty, and then through saveUnpublishedData, which drops expired items
 * before writing. On restore, ids from the legacy key, a plain string list, are merged with the v2
 * items and filtered. They are then written to the v2 key, and the legacy key is cleared.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish.data.cache

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.flashApp.fragment.record.publish.model.UnpublishCacheItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.pelrilia.leopard.utils.SpUserUtil

/**
 * 未发布快应用卡片数据缓存
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class UnpublishedDataCache {

    /**
     * The legacy key holds a plain list of contentIds. The v2 key holds items that also carry
     * cacheTime. Both keys are built from the user id on each read, so they follow the account
     * logged in at that moment.
     */
    companion object {
        @JvmField
        val logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("UnpublishedDataCache")
        val legacyCacheKey get() = "flash_app_unpublished_data${AccountManagerService.getUserId()}"
        val cacheKey get() = "flash_app_unpublished_data_v2${AccountManagerService.getUserId()}"
    }

    /**
     * 未发布的快应用卡片
     */
    @JvmField
    var unpublishedCache: MutableList<UnpublishCacheItem> = mutableListOf()

    /**
     * 新增未发布内容
     *
     * @param contentId
     */
    fun addUnpublishedContent(contentId: String) {
        // Stored items are loaded first so the save below does not replace them with only this
        // one. No check is made for a contentId that is already present.
        isCacheValid()
        val now = ServerTimeUtils.getCurrentServerTime()
        val item = UnpublishCacheItem()
        item.contentId = contentId
        item.cacheTime = now
        unpublishedCache.add(item)
        saveUnpublishedData()
    }

    /**
     * 检查缓存是否有效
     */
    fun isCacheValid(): Boolean {
        if (unpublishedCache.isEmpty()) {
            logger.warn("checkUnpublishedCacheValid, no publishedCache, restore firstly")
            restoreUnpublishedData()
        }
        // Returns false when neither memory nor either storage key yields an item.
        if (unpublishedCache.isEmpty()) {
            logger.error("checkUnpublishedCacheValid, publishedCache.cardItemList is empty")
            return false
        }
        return true
    }

    /**
     * 过滤过期的缓存数据
     */
    fun filterExpiredCache() {
        val oldSize = unpublishedCache.size
        logger.debug("filterExpiredCache, before, unpublishedCache=$unpublishedCache")

        val now = ServerTimeUtils.getCurrentServerTime()
        val expiredTime = FlashAppConfigHelper.getUnPublishedCacheExpiredTime()
        // An item is kept while now minus cacheTime is below the window. With now 9000, cacheTime
        // 2000 and window 8000, the age is 7000, so it stays.
        unpublishedCache = unpublishedCache.filter {
            now - it.cacheTime < expiredTime
        }.toMutableList()

        logger.debug("filterExpiredCache, after, unpublishedCache=$unpublishedCache")
    }

    /**
     * 恢复未发布数据
     */
    fun restoreUnpublishedData(): MutableList<UnpublishCacheItem> {
        if (unpublishedCache.isNotEmpty()) {
            filterExpiredCache()
            return unpublishedCache
        }
        val cacheStrOld = SpUserUtil.getString(legacyCacheKey)
        val cacheStr = SpUserUtil.getString(cacheKey)
        // Restore goes ahead if either key holds data, so a user with only legacy data is still
        // migrated.
        if (cacheStrOld.isNullOrEmpty() && cacheStr.isNullOrEmpty()) {
            logger.error("restoreUnpublishedData, cache is empty")
            return unpublishedCache
        }
        logger.debug("restoreUnpublishedData, cacheStrOld=$cacheStrOld, cacheStr=$cacheStr")
        // If any step throws, the error is logged. Items added before the failure stay in memory,
        // and the expiry filter and migration are skipped for that call.
        try {
            // 兼容老逻辑
            val resultOld = JSON.parseArray(cacheStrOld, String::class.java)
            logger.debug("restoreUnpublishedData, resultOld=$resultOld")
            if (resultOld.isNullOrEmpty().not()) {
                val now = ServerTimeUtils.getCurrentServerTime()
                // Legacy ids have no stored time, so each gets the current server time and starts
                // a full expiry window from this restore.
                unpublishedCache.addAll(resultOld.map {
                    val item = UnpublishCacheItem()
                    item.contentId = it
                    item.cacheTime = now
                    item
                })
                // Clearing the legacy key stops these ids from being imported again. It is done
                // only after they have been written to the v2 key below.
            }

            // 新逻辑
            val result = JSON.parseArray(cacheStr, UnpublishCacheItem::class.java)
            logger.debug("restoreUnpublishedData, result=$result")
            if (result.isNullOrEmpty().not()) {
                unpublishedCache.addAll(result.mapNotNull {
                    // Entries that are null or have an empty contentId are dropped. A missing
                    // cacheTime becomes 0, which makes the item's age equal to the current server
                    // time, so the filter drops it unless the window is larger.
                    val contentId = it?.contentId ?: ""
                    val cacheTime = it?.cacheTime ?: 0L
                    if (contentId.isNotEmpty()) {
                        val item = UnpublishCacheItem()
                        item.contentId = contentId
                        item.cacheTime = cacheTime
                        item
                    } else {
                        null
                    }
                })
            }
            filterExpiredCache()
            if (resultOld.isNullOrEmpty().not()) {
                // Writing the merged list before clearing the legacy key means the ids are never
                // held in neither key.
                saveUnpublishedData()
                SpUserUtil.putString(legacyCacheKey, "")
            }
        } catch (e: Throwable) {
            logger.error("restoreUnpublishedData, error", e)
        }
        return unpublishedCache
    }

    /**
     * 缓存未发布数据
     */
    fun saveUnpublishedData() {
        // An empty list returns without writing, so the stored v2 string keeps its previous
        // contents.
        if (unpublishedCache.isEmpty()) {
            logger.warn("saveUnpublishedData, no data")
            return
        }
        // Expired items are dropped before serializing, so they leave storage as well as memory.
        filterExpiredCache()

        val cardStr = JSON.toJSONString(unpublishedCache)
        SpUserUtil.putString(cacheKey, cardStr)
    }
}
