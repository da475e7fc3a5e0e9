/*
 * Routes a WebView's JavaScript console output into the app's tagged Logger, splitting error-level
 * messages from all other levels.
 */
package com.pelrilia.leopard.chat.conversation.candyjar

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class StreamWebChromeClient: WebChromeClient() {
    /**
     * Looked up once per client instance from the global service registry; every message the page
     * logs goes through this tag.
     */
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("StreamWebChromeClient")

    open override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        val message = consoleMessage.message()
        // Only ERROR messages carry the script line number and source id; every other level logs
        // just the message text.
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            logger.error("onConsoleMessage message=${message}, line =${consoleMessage.lineNumber()}，sourceId=${consoleMessage.sourceId()}")
        } else {
            logger.info("""${message}  """.trimIndent())
        }
        // The super result is returned unchanged, so whether the console message counts as handled
        // is left to the base WebChromeClient.
        return super.onConsoleMessage(consoleMessage)
    }

    open override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }
}
