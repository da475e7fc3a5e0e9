/*
 * Declares a tag-scoped logging contract as a ServiceProvider. tag returns a Logger, so callers
 * can chain it before debug, info, warn or error, which write a message at that level.
 */
package com.pelrilia.leopard.infra.log.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.spi.api.ServiceProvider

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
interface Logger: ServiceProvider {

    fun debug(message: String)

    /**
     * A call error(message) resolves to this overload rather than the two-argument one, because
     * Kotlin prefers the candidate that needs no default value.
     */
    fun error(message: String)

    /**
     * throwable would be print in log
     */
    fun error(message: String, throwable: Throwable? = null)

    fun info(message: String)

    fun tag(tag: String): Logger

    fun warn(message: String)

    /**
     * throwable would be print in log
     */
    fun warn(message: String, throwable: Throwable?)
}
