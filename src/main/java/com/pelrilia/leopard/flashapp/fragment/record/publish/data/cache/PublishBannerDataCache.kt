/*
 * Caches the first page's banner item as a JSON string in per-user preferences, using fastjson to
 * read and write it. Reads return null when nothing is stored or the text fails to parse, so
 * callers can treat null as a cache miss.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish.data.cache

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallListImageItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.SpUserUtil

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PublishBannerDataCache {
    
    companion object {
        private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("PublishBannerDataCache")
        
        /**
         * The user id suffix keeps a separate cache per account. The key is computed on each read,
         * so it follows the account logged in at that moment.
         */
        private val cacheKey get() = "flash_app_publish_list_first_page_banner_data" + AccountManagerService.getUserId()
    }
    
    fun getFirstPageBannerData(): AppWallListImageItem? {
        val cacheStr = SpUserUtil.getString(cacheKey)
        // A miss is logged at error level even though it is a normal state before the first save.
        if (TextUtils.isEmpty(cacheStr)) {
            logger.error("getFirstPageBannerData, cacheStr is emtpy")
            return null
        }
        
        logger.debug("getFirstPageBannerData, cacheStr=$cacheStr")
        // A parse failure is logged and turned into null instead of being thrown to the caller.
        return try {
            val result = JSON.parseObject(cacheStr, AppWallListImageItem::class.java)
            logger.debug("getFirstPageBannerData, result=$result")
            result
        } catch (t: Throwable) {
            logger.error("getFirstPageBannerData, error=$t")
            null
        }
    }
    
    /**
     * A null item is still serialized and written rather than removing the key.
     */
    fun saveFirstPageBannerData(appWallListImageItem: AppWallListImageItem?) {
        SpUserUtil.putString(cacheKey, JSON.toJSONString(appWallListImageItem))
    }
}
