/*
 * Routes a web page's console output. Messages the bridge dispatcher recognizes are passed to it
 * as bridge calls. All other messages go to a tagged logger at a level matching the console level.
 * Progress and title callbacks only delegate to the base client.
 */
package com.pelrilia.leopard.candyjar.view.web

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.ConsoleMessage
import com.pelrilia.leopard.webkit.WebChromeClient
import com.pelrilia.leopard.webkit.WebViewCompat

/**
 * CandyJar 的 Web Chrome 客户端
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
class CJWebChromeClient(private val dispatcher: BridgeDispatcher) : WebChromeClient() {

    /**
     * The global logger is looked up once, when the client is built, and tagged so that console
     * lines can be told apart.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("CJWebChromeClient")

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        // Messages the dispatcher claims are handled as bridge calls and never logged; true keeps
        // the web view from printing them too.
        if(dispatcher.interceptMessage(consoleMessage.message())) {
            dispatcher.handleMessage(consoleMessage.message())
            return true
        }
        // Any level other than ERROR or WARNING is logged at debug.
        when(consoleMessage.messageLevel()) {
            ConsoleMessage.MessageLevel.ERROR -> logger.error("Console: ${consoleMessage.message()}")
            ConsoleMessage.MessageLevel.WARNING -> logger.warn("Console: ${consoleMessage.message()}")
            else -> logger.debug("Console: ${consoleMessage.message()}")
        }
        // Plain logged messages also return true, so every console message counts as consumed
        // here.
        return true
    }

    override fun onProgressChanged(webViewCompat: WebViewCompat, newProgress: Int) {
        super.onProgressChanged(webViewCompat, newProgress)
    }

    override fun onReceivedTitle(webViewCompat: WebViewCompat, title: String?) {
        super.onReceivedTitle(webViewCompat, title)
    }
}
