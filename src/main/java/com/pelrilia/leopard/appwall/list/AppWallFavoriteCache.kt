/*
 * Stores one favorite flag per instance as a boolean in user preferences through SpUserUtil, with
 * the instance id string itself as the key, and logs every read and write. A flag written by
 * updateStatus is what getStatus later returns for the same id.
 */
package com.pelrilia.leopard.appwall.list

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.SpUserUtil

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
object AppWallFavoriteCache {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("AppWallFavoriteCache")

    fun getStatus(instanceId: String): Boolean{
        // The preference is read once for this log line and again for the return value, so the two
        // come from separate reads.
        logger.info("getStatus, instanceId: $instanceId isFavorite: ${SpUserUtil.getBoolean(instanceId)}")
        return SpUserUtil.getBoolean(instanceId)
    }

    fun updateStatus(instanceId: String, isFavorite: Boolean){
        logger.info("updateStatus, instanceId: $instanceId, isFavorite: $isFavorite")
        SpUserUtil.putBoolean(instanceId , isFavorite)
    }
}
