/*
 * Keeps the first page of the praise card list both in memory and as a JSON string in SpUserUtil
 * storage, under a key that ends with the current user id. Reads go through restoreFirstPage,
 * which fills the memory field from storage only when that field is empty. isFirstPageCacheValid
 * calls it lazily. saveFirstPage writes both copies. updateCacheAfterFavoriteStatusChanged edits
 * the favorite flag of matching cards in memory and then saves through saveFirstPage.
 */
package com.pelrilia.leopard.flashApp.fragment.record.praise.data.cache

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.record.praise.model.PraiseAppCardPage
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.SpUserUtil

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class PraiseQueryDataCache {

    companion object {

        private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("PraiseQueryDataCache")

        /**
         * Built on each read, so the key follows the user id of the account logged in then.
         */
        private val cacheKey get() = "flash_app_praise_list_first_page_data" + AccountManagerService.getUserId()
    }

    /**
     * 第一页
     */
    var firstPageCache: PraiseAppCardPage? = null

    /**
     * 检查第一页缓存是否有效
     */
    fun isFirstPageCacheValid(): Boolean {
        // With no memory copy, the page is loaded from storage before it is judged.
        if (firstPageCache == null) {
            logger.warn("checkFirstPageCacheValid, firstPageCachePB is null, restore firstly")
            restoreFirstPage()
        }
        // Valid means a page exists and holds at least one card; a page with an empty list counts
        // as invalid.
        if (!firstPageCache?.cardItemList.isNullOrEmpty()) {
            return true
        }
        logger.error("checkFirstPageCacheValid, contentCardList is empty")
        return false
    }

    fun restoreFirstPage(): PraiseAppCardPage? {
        // Once set, the memory copy wins and storage is not read again.
        if (firstPageCache != null) {
            return firstPageCache
        }
        val cacheStr = SpUserUtil.getString(cacheKey)
        if (TextUtils.isEmpty(cacheStr)) {
            logger.error("restoreFirstPage, cacheStr is empty")
            return null
        }
        logger.debug("restoreFirstPage, cacheStr=${cacheStr}")
        try {
            val result = JSON.parseObject(cacheStr, PraiseAppCardPage::class.java)
            if (result != null) {
                // Null card entries are dropped and a null list becomes an empty one, so callers
                // can iterate cardItemList without null checks.
                result.cardItemList = (result.cardItemList?.filterNotNull() ?: mutableListOf()).toMutableList()
            }
            logger.debug("restoreFirstPage, result=${result}")
            firstPageCache = result
            return result
        } catch (exception: Throwable) {
            logger.error("restoreFirstPage, error=${exception}")
            return null
        }
    }

    fun saveFirstPage(cardPage: PraiseAppCardPage) {
        // The memory field is replaced before the page is serialized and written under the current
        // user's key.
        firstPageCache = cardPage
        val json = JSON.toJSONString(cardPage)
        SpUserUtil.putString(cacheKey, json)
    }

    /**
     * 收藏状态变化后，更新缓存
     */
    fun updateCacheAfterFavoriteStatusChanged(instanceId: String, isFavorite: Boolean) {
        if (!isFirstPageCacheValid()) {
            logger.error("updateCacheAfterFavoriteStatusChanged, firstPageCachePB is invalid")
            return
        }
        var changed = false
        // The validity check above ensures firstPageCache is set and holds at least one card here.
        val iterator = firstPageCache!!.cardItemList.iterator()
        while (iterator.hasNext()) {
            val cardItem = iterator.next()
            val appInstanceId = ExtInfoHelper.findValue(cardItem.cardInfo.appInfo.extInfo, "appInstanceId")
            // A card matches on either its own instanceId or the appInstanceId in its extInfo. For
            // example, instanceId "A" matches a card whose instanceId is "B" but whose extInfo
            // holds appInstanceId "A". Every matching card is updated, not only the first.
            if (instanceId == cardItem.cardInfo.appInfo.instanceId || instanceId == appInstanceId) {
                logger.debug("updateCacheAfterFavoriteStatusChanged, matched, instanceId=$instanceId, isFavorite=$isFavorite, appInfo.instanceId=${cardItem.cardInfo.appInfo.instanceId}, appInstanceId=$appInstanceId")
                // The flag is stored as the text "true" or "false".
                ExtInfoHelper.putValue(cardItem.cardInfo.appInfo.extInfo, "appFavorited", isFavorite.toString())
                changed = true
            }
        }
        logger.debug("updateCacheAfterFavoriteStatusChanged, instanceId=$instanceId, isFavorite=$isFavorite, changed=$changed")
        // Storage is rewritten only when at least one card matched.
        if (changed) {
            saveFirstPage(firstPageCache!!)
        }
    }
}
