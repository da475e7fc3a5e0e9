/*
 * Reports whether the current user profile's account status equals the string "T", and logs the
 * status on every call.
 */
package com.pelrilia.leopard.utils

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object BindHelper {
    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("AlipayBindHelper")

    fun isAlipayBind(): Boolean {
        val accountStatus = AccountManagerService.getUserProfile().accountStatus
        logger.info("isAlipayBind: $accountStatus")
        // The comparison is exact and case-sensitive, so any other value yields false.
        return accountStatus == "T"
    }
}
