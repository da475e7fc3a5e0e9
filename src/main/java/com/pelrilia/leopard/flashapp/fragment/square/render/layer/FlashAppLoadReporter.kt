/*
 * Singleton that gathers load results for the flash app web view layer into one batch reporter. It
 * flushes them with a reason when reportLoadFailure is called.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.layer

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.render.pref.SquareBatchEventReporter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
object FlashAppLoadReporter {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppLoadReporter")
    private val eventReporter = SquareBatchEventReporter(
        "10101809",
        "flash_app_webview_layer",
        "FlashAppLoadReporter"
    )

    fun reportLoadFailure(reason: String) {
        eventReporter.flush(reason)
    }

    fun recordResult(item: JSONObject, success: Boolean, reason: String) {
        try {
            // Success is queued with code 1 and failure with code 3. Any Throwable from queueing
            // or logging is caught and logged, so callers never see a reporting error.
            eventReporter.enqueue(item, if (success) 1 else 3, reason)
            logger.info("record success=$success, item=${item}")
        } catch (throwable: Throwable) {
            logger.error("record failed, success=$success, item=${item}", throwable)
        }
    }
}
