/*
 * Declares the extension calls layered over a web view: client hooks, settings, JavaScript
 * evaluation and injection, render-process callbacks and web-message channels. setWebViewClient
 * needs a non-null client, while setWebChromeClient and setWebViewRenderProcessClient accept null,
 * and both client getters may return null.
 */
package com.pelrilia.leopard.webkit.core.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.webkit.ScriptHandler
import com.pelrilia.leopard.webkit.ValueCallback
import com.pelrilia.leopard.webkit.WebChromeClient
import com.pelrilia.leopard.webkit.WebMessage
import com.pelrilia.leopard.webkit.WebMessageListener
import com.pelrilia.leopard.webkit.WebSettings
import com.pelrilia.leopard.webkit.WebViewClient
import com.pelrilia.leopard.webkit.WebViewRenderProcessClient

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
interface WebViewExtensionAPI {
    fun getWebViewClient(): WebViewClient?
    fun getWebChromeClient(): WebChromeClient?
    fun setWebViewClient(delegateClient: WebViewClient)
    fun setWebChromeClient(delegateClient: WebChromeClient?)
    fun getSettings(): WebSettings
    fun setWebContentsDebuggingEnabled(enabled: Boolean)
    fun isFeatureSupported(feature: String): Boolean
    fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?)
    fun addJavascriptInterface(interfaceImpl: Any, interfaceName: String)

    /**
     * Returns a ScriptHandler for the injected script, which is scoped by the allowedOriginRules
     * set.
     */
    fun addDocumentStartJavaScript(
            script: String,
            allowedOriginRules: Set<String>
    ): ScriptHandler

    fun setWebViewRenderProcessClient(delegateClient: WebViewRenderProcessClient?)
    /**
     * A listener is registered under jsObjectName, and removeWebMessageListener takes that same
     * name to remove it.
     */
    fun addWebMessageListener(
            jsObjectName: String, allowedOriginRules: Set<String>, listener: WebMessageListener
    )

    fun removeWebMessageListener(jsObjectName: String)
    fun postWebMessage(message: WebMessage)
}
