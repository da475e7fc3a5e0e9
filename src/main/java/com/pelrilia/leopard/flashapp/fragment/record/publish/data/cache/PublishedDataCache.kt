/*
 * Keeps the current user's published app cards in memory as a PublishAppCardPage and mirrors them
 * as a JSON string in per-user storage under cacheKey. Each mutating method first calls
 * isCacheValid, which loads the stored page when the in-memory list is empty. It then edits the
 * list and calls savePublishedData, which drops expired cards and rewrites the whole page. Expiry
 * is judged by server time, comparing the createTime stamped when a card is added against a
 * configured window.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish.data.cache

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.flashApp.fragment.record.base.model.AppCardItem
import com.pelrilia.leopard.flashApp.fragment.record.publish.model.PublishAppCardItem
import com.pelrilia.leopard.flashApp.fragment.record.publish.model.PublishAppCardPage
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.pelrilia.leopard.utils.SpUserUtil
import kotlin.math.max

/**
 * 已发布应用卡片数据缓存
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PublishedDataCache {

    /**
     * Reads and writes use cacheKey, built on each read, so they follow the account logged in
     * then.
     */
    companion object {
        @JvmField
        val logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("PublishedDataCache")
        val cacheKey get() = "flash_app_published_data${AccountManagerService.getUserId()}"
    }

    /**
     * 已发布的快应用卡片
     */
    @JvmField
    var publishedCache: PublishAppCardPage = PublishAppCardPage()

    /**
     * 新增卡片
     *
     * @param card
     */
    fun addCard(card: ContentCardItemVOPB) {
        // The result is ignored. The call matters because it loads stored cards into memory first;
        // savePublishedData writes the whole page, so without it storage would be overwritten with
        // only this new card.
        isCacheValid()

        val item = PublishAppCardItem()
        item.cardInfo = AppCardItem.Companion.convertToCardInfo(card)
        // 记录当前服务端时间，过期过滤以此为准
        item.cardInfo.appInfo.createTime = ServerTimeUtils.getCurrentServerTime()
        publishedCache.cardItemList.add(item)
        savePublishedData()
    }

    /**
     * 检查缓存是否有效
     */
    fun isCacheValid(): Boolean {
        // Storage is read only when memory is empty, so a non-empty in-memory list is taken as
        // current and is not reloaded.
        if (publishedCache.cardItemList.isEmpty()) {
            logger.warn("checkPublishedCacheValid, no publishedCache, restore firstly")
            restorePublishedData()
        }
        // Returns false when neither memory nor storage yields a card, and the update methods
        // below then return without changing anything.
        if (publishedCache.cardItemList.isEmpty()) {
            logger.error("checkPublishedCacheValid, publishedCache.cardItemList is empty")
            return false
        }
        return true
    }

    /**
     * 过滤过期的缓存数据
     */
    fun filterExpiredCache() {
        logger.debug("filterExpiredCache, before, publishedCache.cardItemList=${publishedCache.cardItemList}")

        val now = ServerTimeUtils.getCurrentServerTime()
        val expiredTime = FlashAppConfigHelper.getPublishedCacheExpiredTime()
        // A card is kept while its age is below the window. With now 10000, createTime 4000 and
        // window 5000, the age is 6000, so the card is dropped. The list is replaced by a new one,
        // not edited in place.
        publishedCache.cardItemList = publishedCache.cardItemList.filter {
            now - it.cardInfo.appInfo.createTime < expiredTime
        }.toMutableList()

        logger.debug("filterExpiredCache, after, publishedCache.cardItemList=${publishedCache.cardItemList}")
    }

    /**
     * 移除已发布
     *
     * @param contentId
     */
    fun removePublishedCard(contentId: String) {
        if (!isCacheValid()) {
            logger.error("removePublishedCard, publishedCache is empty")
            return
        }
        // Each match overwrites dstPosition, so if several cards share a contentId, only the last
        // one is removed per call.
        var dstPosition = -1
        publishedCache.cardItemList.forEachIndexed { index, item ->
            if (contentId == item.cardInfo.contentId) {
                dstPosition = index
            }
        }
        logger.debug("removePublishedCard, dstPosition=$dstPosition, contentId=$contentId")
        if (dstPosition != -1) {
            publishedCache.cardItemList.removeAt(dstPosition)
            savePublishedData()
        }
    }

    /**
     * 恢复已发布卡片数据
     */
    fun restorePublishedData(): PublishAppCardPage {
        // Once cards are held, restoring only re-filters them and never reads storage.
        if (publishedCache.cardItemList.isNotEmpty()) {
            filterExpiredCache()
            return publishedCache
        }
        val cacheStr = SpUserUtil.getString(cacheKey)
        // With nothing stored, the in-memory page is returned unchanged, which is empty on this
        // path.
        if (TextUtils.isEmpty(cacheStr)) {
            logger.error("restorePublishedData, cacheStr is empty")
            return publishedCache
        }
        logger.debug("restorePublishedData, cacheStr=$cacheStr")
        try {
            val result = JSON.parseObject(cacheStr, PublishAppCardPage::class.java)
            result?.let {
                // Null entries and a missing list are normalized, so later code can iterate
                // cardItemList without null checks.
                it.cardItemList = it.cardItemList?.filterNotNull()?.toMutableList() ?: mutableListOf()
            }
            logger.debug("restorePublishedData, result=$result")
            // A null parse result gives a fresh empty page. If parsing throws, the catch below
            // logs it and the previous page is kept.
            publishedCache = result ?: PublishAppCardPage()
            filterExpiredCache()
        } catch (e: Throwable) {
            logger.error("restorePublishedData, error", e)
        }
        return publishedCache
    }

    /**
     * 缓存已发布卡片数据
     */
    fun savePublishedData() {
        // An empty list is written as an empty page, so the stored string drops removed cards.
        // Otherwise expired cards are dropped before serializing, so they leave storage as well as
        // memory.
        if (publishedCache.cardItemList.isEmpty()) logger.warn("savePublishedData, no data") else filterExpiredCache()
        // The key is built from the user id at write time, so data goes to whichever account is
        // logged in then.
        SpUserUtil.putString(cacheKey, JSON.toJSONString(publishedCache))
    }

    /**
     * 更新评论状态
     *
     * @param contentId
     */
    fun updateCommentStatus(contentId: String, commentCount: Int) {
        if (!isCacheValid()) {
            logger.error("updateCacheAfterCommentStatusChanged, firstPageCachePB is invalid")
            return
        }
        var changed = false
        publishedCache.cardItemList.forEach { item ->
            if (contentId == item.cardInfo.contentId) {
                logger.debug("updateCacheAfterCommentStatusChanged, matched, contentId=$contentId, cardInfo.contentId=${item.cardInfo.contentId}, commentCount=$commentCount")
                // Every card with this contentId gets the count, and negative input is clamped, so
                // -3 is stored as 0.
                item.cardInfo.appInfo.interactInfo.commentCount = max(0, commentCount)
                changed = true
            }
        }
        logger.debug("updateCacheAfterCommentStatusChanged, contentId=$contentId, commentCount=$commentCount, changed=$changed")
        if (changed) {
            savePublishedData()
        }
    }

    /**
     * 更新收藏状态
     *
     * @param instanceId
     * @param isFavorite
     */
    fun updateFavoriteStatus(instanceId: String, isFavorite: Boolean) {
        if (!isCacheValid()) {
            logger.error("updateCacheAfterFavoriteStatusChanged, firstPageCachePB is invalid")
            return
        }
        var changed = false
        publishedCache.cardItemList.forEach { item ->
            val appInstanceId = ExtInfoHelper.findValue(item.cardInfo.appInfo.extInfo, "appInstanceId")
            // A card matches on either its appInfo.instanceId or the appInstanceId value in
            // extInfo, so both id forms find it.
            if (instanceId == item.cardInfo.appInfo.instanceId || instanceId == appInstanceId) {
                logger.debug("updateCacheAfterFavoriteStatusChanged, matched, instanceId=$instanceId, isFavorite=$isFavorite, appInfo.instanceId=${item.cardInfo.appInfo.instanceId}, appInstanceId=$appInstanceId")
                // The flag is stored as the string "true" or "false" in extInfo rather than as a
                // field.
                ExtInfoHelper.putValue(item.cardInfo.appInfo.extInfo, "appFavorited", isFavorite.toString())
                changed = true
            }
        }
        logger.debug("updateCacheAfterFavoriteStatusChanged, instanceId=$instanceId, isFavorite=$isFavorite, changed=$changed")
        if (changed) {
            savePublishedData()
        }
    }

    /**
     * 更新喜欢状态
     *
     * @param cancel
     */
    fun updateLikeStatus(cancel: Boolean, contentId: String) {
        if (!isCacheValid()) {
            logger.error("updateCacheAfterLikeStatusChanged, firstPageCachePB is invalid")
            return
        }
        var changed = false
        publishedCache.cardItemList.forEach { item ->
            if (contentId == item.cardInfo.contentId) {
                logger.debug("updateCacheAfterLikeStatusChanged, matched, contentId=$contentId, cardInfo.contentId=${item.cardInfo.contentId}, cancel=$cancel")
                val interactInfo = item.cardInfo.appInfo.interactInfo
                // The count moves only when the state actually flips. For example, praised false,
                // count 5, cancel false gives praised true and count 6. Repeating that call
                // changes nothing, so the count is not raised twice.
                if (interactInfo.praised != !cancel) {
                    interactInfo.praised = !cancel
                    changed = true
                    if (cancel) {
                        interactInfo.praiseCount -= 1
                    } else {
                        interactInfo.praiseCount += 1
                    }

                    // Cancelling a like with count 0 would give -1, so the count is clamped back
                    // to 0.
                    if (interactInfo.praiseCount < 0) {
                        interactInfo.praiseCount = 0
                    }
                }
            }
        }
        logger.debug("updateCacheAfterLikeStatusChanged, contentId=$contentId, cancel=$cancel, changed=$changed")
        if (changed) {
            savePublishedData()
        }
    }
}
