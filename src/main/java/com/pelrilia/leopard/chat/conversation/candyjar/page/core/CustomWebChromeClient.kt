package com.pelrilia.leopard.chat.conversation.candyjar.page.core

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.core.StreamContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.ConsoleMessage
import com.pelrilia.leopard.webkit.WebChromeClient
import com.pelrilia.leopard.webkit.WebViewCompat

/**
 * Chrome client of a container page (WebViewContainerView). It creates the page's bridge dispatcher, which the
 * container shares with its [CustomWebViewClient], and hands it the bridge calls that arrive as console messages;
 * other console output is logged.
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class CustomWebChromeClient(webView: WebViewCompat, webViewClient: CustomWebViewClient?) : WebChromeClient() {

    val bridgeDispatcher: BridgeDispatcher = webViewClient?.bridgeDispatcher ?: BridgeDispatcher(webView)

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("CustomWebChromeClient")

    /** The page's ids go into the bridge context; its item id is the page's asset id. */
    fun attachStreamContext(streamContext: StreamContext) {
        bridgeDispatcher.attach(streamContext, streamContext.assetId)
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        if (bridgeDispatcher.interceptMessage(consoleMessage.message())) {
            bridgeDispatcher.handleMessage(consoleMessage.message())
            return true
        }
        when (consoleMessage.messageLevel()) {
            ConsoleMessage.MessageLevel.ERROR -> logger.error("Console: ${consoleMessage.message()}")
            ConsoleMessage.MessageLevel.WARNING -> logger.warn("Console: ${consoleMessage.message()}")
            else -> logger.debug("Console: ${consoleMessage.message()}")
        }
        return true
    }
}
