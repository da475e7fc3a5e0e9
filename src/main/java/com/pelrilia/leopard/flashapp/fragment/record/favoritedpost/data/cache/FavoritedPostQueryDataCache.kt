/*
 * Keeps the first page of favorited-post cards for the current user, both in memory and as JSON in
 * per-user preference storage. saveFirstPage sets the memory copy and writes the JSON.
 * restoreFirstPage returns the memory copy if it was stored under the key for the current user;
 * otherwise it parses the stored string, drops null card items and remembers the result. The key
 * is rebuilt from the user id on every access, so after a user switch the page is reloaded from
 * storage.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.data.cache

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.model.FavoritedPostAppCardPage
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.SpUserUtil

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class FavoritedPostQueryDataCache {
    /**
     * Assigning this directly leaves firstPageKey unchanged, so restoreFirstPage returns it only
     * if the key already matches the current user.
     */
    var firstPage: FavoritedPostAppCardPage? = null
    /**
     * Key that firstPage was loaded or saved under; compared with the current user's key to decide
     * whether memory is still valid.
     */
    private var firstPageKey: String? = null

    fun restoreFirstPage(): FavoritedPostAppCardPage? {
        // The in-memory copy wins while it is the current user's, so storage is parsed at most once
        // per successful restore.
        if (firstPageKey == FIRST_PAGE_CACHE_KEY) firstPage?.also {
            return it
        }
        // Reached when the user changed or nothing is in memory.
        val cacheStr = SpUserUtil.getString(FIRST_PAGE_CACHE_KEY)
        if(TextUtils.isEmpty(cacheStr)) {
            logger.error("restoreFirstPage, cacheStr is empty")
        } else {
            logger.debug("restoreFirstPage, cacheStr=$cacheStr")
            try {
                val result = JSON.parseObject(cacheStr, FavoritedPostAppCardPage::class.java)
                // A null parse result is still recorded, but because the memory check needs a
                // non-null page, the next call reads storage again.
                result?.also {
                    // Normalises the list: null becomes an empty list, and [a, null, b] becomes
                    // [a, b].
                    it.cardItemList = (it.cardItemList ?: mutableListOf()).filterNotNull().toMutableList()
                }
                logger.debug("restoreFirstPage, result=$result")
                firstPage = result
                firstPageKey = FIRST_PAGE_CACHE_KEY
                return result
            } catch (e: Throwable) {
                // Malformed JSON is only logged; the method returns null and leaves the memory
                // state untouched.
                logger.error("restoreFirstPage, error=$e")
            }
        }
        return null
    }

    fun saveFirstPage(cardPage: FavoritedPostAppCardPage) {
        firstPage = cardPage
        firstPageKey = FIRST_PAGE_CACHE_KEY
        // Replaces the stored page as a whole, with no merging.
        val cacheStr = JSON.toJSONString(cardPage)
        SpUserUtil.putString(FIRST_PAGE_CACHE_KEY, cacheStr)
    }

    companion object {
        private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FavoritedPostQueryDataCache")
        // Cache key is scoped to the current user
        private val FIRST_PAGE_CACHE_KEY get() = "flash_app_favorited_post_list_first_page_data" + AccountManagerService.getUserId()
    }
}
