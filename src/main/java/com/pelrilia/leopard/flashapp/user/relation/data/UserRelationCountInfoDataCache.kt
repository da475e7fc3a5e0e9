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

    private var countInfoCache: UserRelationCountInfo? = null

    fun restoreCountInfo(): UserRelationCountInfo? {
        // Once set, the memory copy wins over storage.
        countInfoCache?.let { return it }
        val cacheStr = SpUserUtil.getString(cacheKey)
        if (cacheStr.isNullOrEmpty()) {
            logger.error("restoreCountInfo, cacheStr is empty")
            return null
        }
        logger.debug("restoreCountInfo, cacheStr=$cacheStr")
        return try {
            // Unlike the list caches, the parsed object is kept without normalising.
            val result = JSON.parseObject(cacheStr, UserRelationCountInfo::class.java)
            logger.debug("restoreCountInfo, result=$result")
            countInfoCache = result
            result
        } catch (e: Throwable) {
            logger.error("restoreCountInfo, error=$e")
            // Nothing is cached on failure, so the next call reads storage again.
            null
        }
    }

    fun saveCountInfo(countInfo: UserRelationCountInfo) {
        countInfoCache  = countInfo
        val cacheStr = JSON.toJSONString(countInfo)
        SpUserUtil.putString(cacheKey, cacheStr)
    }

    companion object {
        private val logger = ServiceLoader.findGlobalService(Logger::class).tag("UserRelationCountInfoDataCache")
        /**
         * Built once when the companion loads, with the user id read at that moment.
         */
        private val cacheKey = "flash_app_user_relation_count_info_data_cache" + AccountManagerService.getAlipayUserId()
    }

}
