/*
 * Decides whether the flash app detail page should block editing. cannotEdit returns true only
 * when the detail data is null and the config switch LP_FLASH_DETAIL_EDIT_EMPTY_DATA (default
 * true) is on.
 */
package com.pelrilia.leopard.appwall.detail

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 闪应用详情页辅助判断，如能否编辑
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
internal object FlashAppDetailHelper {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppDetailHelper")


    fun cannotEdit(flashAppInfo: FlashAppInfoVOPB?): Boolean {
        // 闪应用不能编辑：详情数据空
        val enabled = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean("LP_FLASH_DETAIL_EDIT_EMPTY_DATA", true)
        // The switch is looked up on every call rather than kept in a field. With the switch off,
        // null data still yields false, so editing stays allowed.
        if (enabled && flashAppInfo == null) {
            logger.info("cannotEditViaFlashAppInfo, flashAppInfo is null")
            return true
        }
        return false
    }
}
