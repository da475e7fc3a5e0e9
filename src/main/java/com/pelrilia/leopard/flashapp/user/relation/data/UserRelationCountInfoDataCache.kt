/*
 * Caches the logged-in user's relation count info in memory and as JSON in per-user storage. The
 * memory copy counts only while the current key equals the one it was set under. restoreCountInfo
 * reads memory first, then storage; saveCountInfo writes both.
 */
package com.pelrilia.leopard.flashApp.user.relation.data

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.user.relation.model.UserRelationCountInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.SpUserUtil

@MpaasClassInfo(ExportJarName = "api",Level = "product",BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",Product = "默认业务")
class UserRelationCountInfoDataCache {

    // Key the memory copy was set under, so a copy set for another user is not returned.
    private var countInfoCacheKey: String? = null
    private var countInfoCache: UserRelationCountInfo? = null
        get() = field.takeIf { countInfoCacheKey == cacheKey }
        set(value) {
            field = value
            countInfoCacheKey = cacheKey
        }

    /**
     * Returns null when storage has nothing for this user or the string fails to parse; a parsed
     * value is kept in memory for later calls.
     */
    fun restoreCountInfo(): UserRelationCountInfo? {
        // Once set for this user, the memory copy wins over storage.
        countInfoCache?.let { return it }
        val cacheStr = SpUserUtil.getString(cacheKey)
        if (cacheStr.isNullOrEmpty()) {
            logger.error("restoreCountInfo, cacheStr is empty")
            return null
        }
        logger.debug("restoreCountInfo, cacheStr=$cacheStr")
        return try {
            val result = JSON.parseObject(cacheStr, UserRelationCountInfo::class.java)
            logger.debug("restoreCountInfo, result=$result")
            countInfoCache = result
            result
        } catch (e: Throwable) {
            logger.error("restoreCountInfo, error=$e")
            null
        }
    }

    /**
     * Memory is updated before storage, and both use the key of the user logged in at call time,
     * e.g. user 123 writes under the key ending in 123.
     */
    fun saveCountInfo(countInfo: UserRelationCountInfo) {
        countInfoCache  = countInfo
        val cacheStr = JSON.toJSONString(countInfo)
        SpUserUtil.putString(cacheKey, cacheStr)
    }

    companion object {
        private val logger = ServiceLoader.findGlobalService(Logger::class).tag("UserRelationCountInfoDataCache")
        /**
         * Built on each use, with the user id logged in at that moment.
         */
        private val cacheKey: String get() = "flash_app_user_relation_count_info_data_cache" + AccountManagerService.getAlipayUserId()
    }

}
