/*
 * Exposes two boolean switches read from the global ConfigService, each passing true as the
 * fallback argument, through read-only accessor functions.
 */
package com.pelrilia.leopard.chat.conversation.model

import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.spi.api.ServiceLoader

@com.alipay.mobile.framework.MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName="api", Level="product", Product="默认业务")
object FlashDataSwitch {
    /**
     * Read once when the object is first initialized; nothing here reassigns it, so later config
     * changes are not picked up.
     */
    private var enableSyncMixData = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("LP_FLASH_MERGE_EXT_INFO", true)
    private var enableIncrementalExtInfoMerge = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("LP_INCREMENTAL_EXT_INFO_MERGE", true)

    fun enableIncrementalExtInfoMerge(): Boolean {
        return enableIncrementalExtInfoMerge
    }

    fun enableSyncMixData(): Boolean {
        return enableSyncMixData
    }
}
