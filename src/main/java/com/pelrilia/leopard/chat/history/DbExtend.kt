/*
 * Decides whether chat history may be recorded: canAddHistory returns false, with a log entry,
 * when the account service reports guest mode, and true otherwise.
 */
package com.pelrilia.leopard.chat.history

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object DbExtend {
    /**
     * Looked up once, when the object is first used; the cast throws if the located service is not
     * a Logger.
     */
    private val logger =
        (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("DbExtend")

    fun canAddHistory(): Boolean {
        if (AccountManagerService.isGuestMode()) {
            logger.info("canAddHistory: guest mode")
            return false
        }
        return true
    }
}
