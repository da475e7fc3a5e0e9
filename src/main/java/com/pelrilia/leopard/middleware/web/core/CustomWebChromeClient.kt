/*
 * Relays WebView console output to the app logger, mapping each console level to a matching log
 * level. It also forwards page load progress and titles to the WebView's parent when that parent
 * implements WebAPI. Each progress or title callback stores the view it received.
 */
package com.pelrilia.leopard.middleware.web.core

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
class CustomWebChromeClient : WebChromeClient() {

    private var webView: WebView? = null

    private val logger: Logger = LoggerImpl().tag("CustomWebChromeClient")

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        when (consoleMessage.messageLevel()) {
            ConsoleMessage.MessageLevel.ERROR -> logger.error("console error: ${consoleMessage.message()}")
            ConsoleMessage.MessageLevel.WARNING -> logger.warn("console waring: ${consoleMessage.message()}")
            ConsoleMessage.MessageLevel.LOG -> logger.info("console log: ${consoleMessage.message()}")
            ConsoleMessage.MessageLevel.TIP -> logger.info("console tip: ${consoleMessage.message()}")
            ConsoleMessage.MessageLevel.DEBUG -> logger.debug("console debug: ${consoleMessage.message()}")
        }
        // The superclass result is returned, so whether the console message counts as handled
        // follows WebChromeClient's default.
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        webView = view
        (view.parent as? WebAPI)?.setLoadProgress(newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        webView = view
        // A null title stops here, so neither the log nor the parent sees it.
        title ?: return
        logger.info("onReceivedTitle title: $title")
        (view.parent as? WebAPI)?.setTitle(title)
    }
}
