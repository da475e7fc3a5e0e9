/*
 * Keeps the first page of a user's published card list in memory and mirrors it to per-user
 * storage as JSON. This lets like, comment, favorite and delete events patch the cached page in
 * place. restoreFirstPage loads the stored JSON into firstPageCache once, and
 * checkFirstPageCacheValid triggers that load and rejects a missing or empty card list. Each
 * mutating method first passes that check, then edits the matching cards. It calls saveFirstPage
 * only if something changed, which replaces the in-memory page and rewrites the stored entry.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish.data.cache

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.record.publish.model.PublishAppCardPage
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.SpUserUtil
import kotlin.math.max

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PublishQueryDataCache {

    companion object {
        @JvmField
        val logger = ServiceLoader.findGlobalService(Logger::class).tag("PublishQueryDataCache")

        /**
         * A getter, so the key is rebuilt on every access from the current user id; reads and
         * writes always target the entry of whichever account is active at call time.
         */
        val firstPageCacheKey get() = "flash_app_publish_list_first_page_data" + AccountManagerService.getUserId()
    }

    @JvmField
    var firstPageCache: PublishAppCardPage? = null

    /**
     * Returns true only when, after at most one restore attempt, the page exists with at least one
     * card; a stored page with zero cards counts as invalid, so every update method returns
     * without doing anything.
     */
    fun checkFirstPageCacheValid(): Boolean {
        // cache安全校验
        // step1: check exists
        if (firstPageCache == null) {
            logger.warn("checkFirstPageCacheValid, firstPageCachePB is null, restore firstly")
            restoreFirstPage()
        }

        // step2: check empty
        val cardList = firstPageCache?.cardItemList

        if (cardList.isNullOrEmpty()) {
            logger.error("checkFirstPageCacheValid, contentCardList is empty")
            return false
        }
        return true
    }

    fun removeCacheData(contentId: String) {
        if (!checkFirstPageCacheValid()) {
            logger.error("removeCacheData, firstPageCachePB is invalid")
            return
        }
        // The scan keeps the last matching index, so if contentId sits at indices 1 and 4 only
        // index 4 is removed.
        var dstPosition = -1
        firstPageCache!!.cardItemList.forEachIndexed { index, item ->
            if (contentId == item.cardInfo.contentId) {
                dstPosition = index
            }
        }
        logger.debug("removeCacheData, dstPosition=$dstPosition, contentId=$contentId")
        if (dstPosition != -1) {
            firstPageCache!!.cardItemList.removeAt(dstPosition)
            saveFirstPage(firstPageCache!!)
        }
    }

    fun restoreFirstPage(): PublishAppCardPage? {
        // Once a page is in memory, storage is not read again by this instance.
        if (firstPageCache != null) {
            return firstPageCache
        }
        val cacheStr = SpUserUtil.getString(firstPageCacheKey)
        if (TextUtils.isEmpty(cacheStr)) {
            logger.error("restoreFirstPage, cacheStr is empty")
            return null
        }
        logger.debug("restoreFirstPage, cacheStr=${cacheStr}")
        val appCardPage = try {
            JSON.parseObject(cacheStr, PublishAppCardPage::class.java)?.apply {
                // Rebuilds the list so a null list becomes empty and null entries are dropped; it
                // must stay mutable because removeCacheData calls removeAt on it.
                cardItemList = cardItemList?.filterNotNull()?.toMutableList() ?: mutableListOf()
            }
        } catch (e: Throwable) {
            logger.error("restoreFirstPage, error=$e")
            return null
        }
        logger.debug("restoreFirstPage, result=${appCardPage}")
        firstPageCache = appCardPage
        return appCardPage
    }

    fun saveFirstPage(cardPage: PublishAppCardPage) {
        // Memory is updated before the whole page is serialized, so each save rewrites the full
        // stored entry, not a delta.
        firstPageCache = cardPage
        SpUserUtil.putString(firstPageCacheKey, JSON.toJSONString(cardPage))
    }

    fun updateCacheAfterCommentStatusChanged(contentId: String, commentCount: Int) {
        // cache安全校验
        if (!checkFirstPageCacheValid()) {
            logger.error("updateCacheAfterCommentStatusChanged, firstPageCachePB is invalid")
            return
        }
        var hasChanged = false
        // 全量遍历所有内容卡片
        firstPageCache!!.cardItemList.forEach {
            if (contentId == it.cardInfo.contentId) {
                logger.debug("updateCacheAfterCommentStatusChanged, matched, contentId=$contentId, cardInfo.contentId=${it.cardInfo.contentId}, commentCount=$commentCount")
                // Every matching card is updated, not just the first; a negative count is clamped,
                // so -3 is stored as 0.
                it.cardInfo.appInfo.interactInfo.commentCount = max(0, commentCount)
                hasChanged = true
            }
        }
        logger.debug("updateCacheAfterCommentStatusChanged, contentId=$contentId, commentCount=$commentCount, changed=$hasChanged")
        if (hasChanged) {
            saveFirstPage(firstPageCache!!)
        }
    }

    fun updateCacheAfterFavoriteStatusChanged(instanceId: String, isFavorite: Boolean) {
        // cache安全校验
        if (!checkFirstPageCacheValid()) {
            logger.error("updateCacheAfterFavoriteStatusChanged, firstPageCachePB is invalid")
            return
        }
        var hasChanged = false
        // 全量遍历所有内容卡片
        firstPageCache!!.cardItemList.forEach {
            // A card matches either its own instanceId or the "appInstanceId" value in its
            // extInfo.
            val appInstanceId = ExtInfoHelper.findValue(it.cardInfo.appInfo.extInfo, "appInstanceId")
            if (instanceId == it.cardInfo.appInfo.instanceId || instanceId == appInstanceId) {
                logger.debug("updateCacheAfterFavoriteStatusChanged, matched, instanceId=$instanceId, isFavorite=$isFavorite, appInfo.instanceId=${it.cardInfo.appInfo.instanceId}, appInstanceId=$appInstanceId")
                // The flag is written into extInfo as the string "true" or "false".
                ExtInfoHelper.putValue(it.cardInfo.appInfo.extInfo, "appFavorited", isFavorite.toString())
                hasChanged = true
            }
        }
        logger.debug("updateCacheAfterFavoriteStatusChanged, instanceId=$instanceId, isFavorite=$isFavorite, changed=$hasChanged")
        if (hasChanged) {
            saveFirstPage(firstPageCache!!)
        }
    }

    fun updateCacheAfterLikeStatusChanged(cancel: Boolean, contentId: String) {
        // cache安全校验
        if (!checkFirstPageCacheValid()) {
            logger.error("updateCacheAfterLikeStatusChanged, firstPageCachePB is invalid")
            return
        }
        var hasChanged = false
        // 全量遍历所有内容卡片
        firstPageCache!!.cardItemList.forEach {
            // 使用contentId匹配内容卡片
            if (contentId == it.cardInfo.contentId) {
                logger.debug("updateCacheAfterLikeStatusChanged, matched, contentId=$contentId, cardInfo.contentId=${it.cardInfo.contentId}, cancel=$cancel")
                val interactInfo = it.cardInfo.appInfo.interactInfo
                // The count changes only when the praised state actually flips, so a repeated like
                // with praised already true and cancel false changes nothing.
                if (interactInfo.praised != !cancel) {
                    interactInfo.praised = !cancel
                    hasChanged = true
                    if (cancel) {
                        interactInfo.praiseCount = interactInfo.praiseCount - 1
                    } else {
                        interactInfo.praiseCount = interactInfo.praiseCount + 1
                    }

                    // Cancelling a like on a card whose count is already 0 gives -1, which is
                    // raised back to 0.
                    if (interactInfo.praiseCount < 0) {
                        interactInfo.praiseCount = 0
                    }
                }
            }
        }
        logger.debug("updateCacheAfterLikeStatusChanged, contentId=$contentId, cancel=$cancel, changed=$hasChanged")
        if (hasChanged) {
            saveFirstPage(firstPageCache!!)
        }
    }
}
