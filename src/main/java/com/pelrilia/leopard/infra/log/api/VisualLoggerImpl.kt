/*
 * Formats each message with the stored tag, scene and query id and passes it to the trace logger
 * from LoggerFactory. The three fields are set by chained calls that change and return this
 * instance, so they persist across later log calls until replaced. The bracketed tag is the log
 * tag; the message starts with the bracketed scene, falling back to UNKNOWN, and ends with the
 * query id and a newline.
 */
package com.pelrilia.leopard.infra.log.api

import android.util.Log
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
internal class VisualLoggerImpl : VisualLogger {

    /**
     * Null until tag is called; the log tag then prints as "[null]".
     */
    private var tag: String? = null

    private var scene: String? = null

    /**
     * Never reset once set, so later messages keep the old id until queryId is called again;
     * before the first call it prints as null.
     */
    private var queryId: String? = null

    override fun debug(message: String) {
        // Example: after tag("Web"), scene("WEBVIEW") and queryId("q1"), debug("load") logs tag
        // "[LP_Web]" with message "[WEBVIEW] load queryId = q1" and a newline.
        LoggerFactory.getTraceLogger().debug("[$tag]", "[${scene ?: VisualLogger.UNKNOWN}] $message queryId = ${queryId}\n")
    }

    override fun error(message: String) {
        LoggerFactory.getTraceLogger().error("[$tag]", "[${scene ?: VisualLogger.UNKNOWN}] $message queryId = ${queryId}\n")
    }

    override fun error(message: String, throwable: Throwable?) {
        // The stack trace goes between the message and the query id; Log.getStackTraceString adds
        // no trace text for a null throwable.
        LoggerFactory.getTraceLogger().error("[$tag]", "[${scene ?: VisualLogger.UNKNOWN}] $message ${Log.getStackTraceString(throwable)} queryId = ${queryId}\n")
    }

    override fun info(message: String) {
        LoggerFactory.getTraceLogger().info("[$tag]", "[${scene ?: VisualLogger.UNKNOWN}] $message queryId = ${queryId}\n")
    }

    override fun queryId(id: String): VisualLogger {
        this.queryId = id
        return this
    }

    override fun scene(scene: String): VisualLogger {
        this.scene = scene
        return this
    }

    override fun tag(tag: String): VisualLogger {
        // Same prefix rule as LoggerImpl: tag("Web") stores "LP_Web".
        this.tag = "${PREFIX}$tag"
        return this
    }

    override fun warn(message: String) {
        LoggerFactory.getTraceLogger().warn("[$tag]", "[${scene ?: VisualLogger.UNKNOWN}] $message queryId = ${queryId}\n")
    }

    override fun warn(message: String, throwable: Throwable?) {
        LoggerFactory.getTraceLogger().warn("[$tag]", "[${scene ?: VisualLogger.UNKNOWN}] $message ${Log.getStackTraceString(throwable)} queryId = ${queryId}\n")
    }

    companion object {
        const val PREFIX = "LP_"
    }
}
