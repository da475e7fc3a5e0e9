/*
 * Routes console output from a StreamWebView page. Messages the bridge dispatcher claims are
 * handed to it and consumed. Other non-error messages are logged at info level. Errors are logged
 * with line and source, and those starting with "Uncaught" also trigger a monitor event built with
 * ConsoleMessageHandler. The companion sets an event's id and parameters from a console message
 * and the web view.
 */
package com.pelrilia.leopard.candyjar.view

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.event.EventBuilder
import com.pelrilia.leopard.infra.monitor.api.event.event
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.ConsoleMessage
import com.pelrilia.leopard.webresource.ConsoleMessageHandler
import com.pelrilia.leopard.webkit.WebChromeClient

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class StreamWebViewChromeClient(
    private val streamWebView: StreamWebView,
) : WebChromeClient() {
    private val logger = ServiceLoader
        .findGlobalService(Logger::class)
        .tag("WebChromeClient")

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        with(consoleMessage) {
            message().apply {
                // Bridge traffic arrives as console text; returning true here keeps it from being
                // logged or passed to the default handler.
                if (streamWebView.bridgeDispatcher.interceptMessage(this)) {
                    streamWebView.bridgeDispatcher.handleMessage(message())
                    return true
                }
                // Only ERROR level falls through to the error path below; every other level
                // returns here.
                if (messageLevel() != ConsoleMessage.MessageLevel.ERROR) {
                    logger.info("${this}  ".trimIndent())
                    return super.onConsoleMessage(consoleMessage)
                }
            }

            // The prefix check ignores case, so "uncaught x" and "Uncaught x" both raise the
            // event.
            if (message().startsWith("Uncaught", true)) {
                @Suppress("UNCHECKED_CAST")
                this@StreamWebViewChromeClient.event(ConsoleMessageHandler(consoleMessage, streamWebView) as EventBuilder.() -> Unit)
            }

            logger.error("${message()}, line =${lineNumber()}，sourceId=${sourceId()}")
        }
        // Errors reach this point after logging and still go to the default handler.
        return super.onConsoleMessage(consoleMessage)
    }

    companion object {
        /**
         * Only sets fields on the given builder; nothing here sends the event.
         */
        fun uncaughtErrorEvent(
            message: ConsoleMessage,
            streamWebView: StreamWebView,
            builder: EventBuilder,
        ) {
            fillUncaughtErrorEvent(message, streamWebView, builder)
        }

        private fun fillUncaughtErrorEvent(
            message: ConsoleMessage,
            streamWebView: StreamWebView,
            builder: EventBuilder,
        ) {
            builder.apply {
                eventId = "1020590"
                params = JSONObject().apply {
                    put("type", "error")
                    put("scene", "Framework-UncaughtError")
                    put("message", message.message())
                    put("source", message.sourceId())
                    put("lineno", message.lineNumber())
                    put("webViewInfo", streamWebView.webViewInfo)
                    // Null when the web view has no stream context.
                    put("queryId", streamWebView.streamContext?.queryId)
                }
            }
        }
    }
}
