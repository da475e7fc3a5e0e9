/*
 * Forwards every Logger call to the trace logger from LoggerFactory, passing the tag this instance
 * holds. tag changes state on this same instance and returns it, so a tag set once stays on all
 * later calls, and calls made before any tag pass a null tag.
 */
package com.pelrilia.leopard.infra.log.api

import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
internal class LoggerImpl : Logger {

    /**
     * Null until tag is called, and shared by all log methods here, so a later tag call changes
     * the tag of every following message.
     */
    private var tag: String? = null

    override fun debug(message: String) {
        LoggerFactory.getTraceLogger().debug(tag, message)
    }

    override fun error(message: String) {
        LoggerFactory.getTraceLogger().error(tag, message)
    }

    override fun error(message: String, throwable: Throwable?) {
        LoggerFactory.getTraceLogger().error(tag, message, throwable)
    }

    override fun info(message: String) {
        LoggerFactory.getTraceLogger().info(tag, message)
    }

    override fun tag(tag: String): Logger {
        // Example: tag("Home") stores "LP_Home".
        this.tag = "${PREFIX}$tag"
        return this
    }

    override fun warn(message: String) {
        LoggerFactory.getTraceLogger().warn(tag, message)
    }

    override fun warn(message: String, throwable: Throwable?) {
        LoggerFactory.getTraceLogger().warn(tag, message, throwable)
    }

    companion object {
        const val PREFIX = "LP_"
    }
}
