/*
 * Caches the first page of the follow list per logged-in user, holding it in memory and as JSON in
 * per-user storage. Reads go through restoreFirstPage, which falls back to storage; saveFirstPage
 * writes both places; updateCacheAfterRelationChange changes the relation of matching users and
 * persists the page. Because the memory copy remembers its key, a page left over from another
 * account is ignored.
 */
package com.pelrilia.leopard.flashApp.user.relation.data

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType
import com.pelrilia.leopard.flashApp.user.relation.model.FollowListPage
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.SpUserUtil

/**
 * 关注列表查询结果缓存
 *
 * **/
@MpaasClassInfo(ExportJarName = "api",Level = "product",BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",Product = "默认业务")
class FollowQueryDataCache {

    // Key the memory copy was set under, so a copy set for another user is not returned.
    private var firstPageCacheKey: String? = null
    /**
     * The key is taken when a value is set, so even setting null ties the slot to the current
     * user; reads compare against the key built at that moment.
     */
    private var firstPageCache: FollowListPage? = null
        get() = field.takeIf { firstPageCacheKey == cacheKey }
        set(value) {
            field = value
            firstPageCacheKey = cacheKey
        }

    /**
     * Needs at least one item: a restored page with an empty list, or a stored string that is
     * missing or fails to parse, gives false.
     */
    fun isFirstPageCacheValid(): Boolean {
        if (firstPageCache == null) {
            logger.warn("checkFirstPageCacheValid, firstPageCachePB is null, restore firstly")
            restoreFirstPage()
        }
        if (firstPageCache?.infoItemList.isNullOrEmpty()) {
            logger.error("checkFirstPageCacheValid, infoItemList is empty")
            return false
        }
        return true
    }

    fun restoreFirstPage(): FollowListPage? {
        // Once set for this user, the in-memory page is returned without reading storage again.
        firstPageCache?.let { return it }
        val cacheStr = SpUserUtil.getString(cacheKey)
        if (cacheStr.isNullOrEmpty()) {
            logger.error("restoreFirstPage, cacheStr is empty")
            return null
        }
        logger.debug("restoreFirstPage, cacheStr=$cacheStr")
        return try {
            val result = JSON.parseObject(cacheStr, FollowListPage::class.java)
            // The parsed list may hold nulls or be absent; after this line it is a mutable list
            // with no null items, which the update loop relies on.
            result?.infoItemList = (result?.infoItemList?.filterNotNull() ?: ArrayList()).toMutableList()
            logger.debug("restoreFirstPage, result=$result")
            // Assigning through the property stores the current user's key along with the page.
            firstPageCache = result
            result
        } catch (e: Throwable) {
            logger.error("restoreFirstPage, error=$e")
            null
        }
    }

    fun saveFirstPage(listPage: FollowListPage) {
        firstPageCache  = listPage
        val cacheStr = JSON.toJSONString(listPage)
        SpUserUtil.putString(cacheKey, cacheStr)
    }

    fun updateCacheAfterRelationChange(targetAlipayUserId: String, newRelationType: FlashAppUserRelationType) {
        // Nothing is changed or saved when the current user has no non-empty page.
        if (!isFirstPageCacheValid()) {
            logger.error("updateCacheAfterUserRelationTypeChanged, firstPageCachePB is invalid")
            return
        }
        val infoItemList = firstPageCache?.infoItemList
        var changed = false
        infoItemList?.forEach { infoItem ->
            if (targetAlipayUserId == infoItem.userInfo.alipayUserId) {
                logger.debug("updateCacheAfterUserRelationTypeChanged, matched, targetAlipayUserId=$targetAlipayUserId, infoItem=$infoItem")
                infoItem.relationTypeInfo.updateType(newRelationType)
                changed = true
            }
        }
        logger.debug("updateCacheAfterUserRelationTypeChanged, targetAlipayUserId=$targetAlipayUserId, newRelationType=$newRelationType, changed=$changed")
        // changed stays false when no id matches, so storage is not rewritten for a user absent
        // from the page.
        if (changed) {
            saveFirstPage(firstPageCache!!)
        }
    }

    companion object {
        private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FollowQueryDataCache")
        /**
         * Built on each use, with the user id logged in at that moment.
         */
        private val cacheKey: String get() = "flash_app_follow_first_page_cache" + AccountManagerService.getAlipayUserId()
    }
}
