/*
 * Declares a logging contract like Logger, but with chained setters for a tag, a scene and a query
 * id, each returning the VisualLogger so they can be combined before a log call. The companion
 * holds scene names.
 */
package com.pelrilia.leopard.infra.log.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.spi.api.ServiceProvider

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
interface VisualLogger: ServiceProvider {

    fun debug(message: String)

    fun error(message: String)

    /**
     * throwable would be print in log
     */
    fun error(message: String, throwable: Throwable? = null)

    fun info(message: String)

    /**
     * Each setter returns the logger so a call such as scene(WEBVIEW).queryId(id).info(message)
     * reads as one chain.
     */
    fun queryId(id: String): VisualLogger

    fun scene(scene: String): VisualLogger

    fun tag(tag: String): VisualLogger

    fun warn(message: String)

    /**
     * throwable would be print in log
     */
    fun warn(message: String, throwable: Throwable?)

    companion object {

        // UNKNOWN is the scene VisualLoggerImpl writes when no scene has been set.
        const val UNKNOWN = "UNKNOWN"

        const val WEBVIEW = "WEBVIEW"

        const val GRPC_LIFECYCLE = "GRPC-LIFECYCLE"
    }
}
