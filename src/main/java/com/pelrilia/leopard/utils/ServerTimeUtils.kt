/*
 * Returns the current time in milliseconds, preferring TimeSyncService's time and falling back to
 * the device clock when that value is not positive.
 */
package com.pelrilia.leopard.utils

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.service.TimeSyncService
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object ServerTimeUtils {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ServerTimeUtils")
    
    fun getCurrentServerTime(): Long {
        val serverTime = TimeSyncService.getServerTime()
        logger.debug("serverTime: $serverTime, systemTime: ${System.currentTimeMillis()}")
        // Zero or negative means no synced time. The fallback reads the clock again, so it can
        // differ slightly from the value logged above.
        if (serverTime > 0) {
            return serverTime
        }
        
        logger.info("serverTime is invalid, use system time")
        return System.currentTimeMillis()
    }
}
