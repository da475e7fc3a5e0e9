/*
 * Adapts the platform android.webkit.WebView, reached through the wrapper's internalView, to the
 * library's own WebView extension interface. Calls from the caller are forwarded to the platform
 * view. Platform callbacks flow the other way: each client setter installs an anonymous platform
 * client that wraps platform objects (requests, errors, console messages, file chooser params) in
 * proxy types and hands them to the library-level delegate, always passing webViewWrapper instead
 * of the platform view. The last chrome and view-client delegates are kept in fields so the
 * getters can return them, and the settings proxy is built once and reused.
 */
package com.pelrilia.leopard.webkit.core.system

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewRenderProcess

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.webkit.ScriptHandler
import com.pelrilia.leopard.webkit.ValueCallback
import com.pelrilia.leopard.webkit.WebChromeClient
import com.pelrilia.leopard.webkit.WebMessage
import com.pelrilia.leopard.webkit.WebMessageListener
import com.pelrilia.leopard.webkit.WebSettings
import com.pelrilia.leopard.webkit.WebViewClient
import com.pelrilia.leopard.webkit.WebViewCompat
import com.pelrilia.leopard.webkit.WebViewPermissionHandler
import com.pelrilia.leopard.webkit.WebViewRenderProcessClient
import com.pelrilia.leopard.webkit.core.api.WebViewAware
import com.pelrilia.leopard.webkit.core.api.WebViewExtensionAPI
import com.pelrilia.leopard.webkit.core.system.proxy.ConsoleMessageProxy
import com.pelrilia.leopard.webkit.core.system.proxy.FileChooserParamsProxy
import com.pelrilia.leopard.webkit.core.system.proxy.RenderProcessGoneDetailProxy
import com.pelrilia.leopard.webkit.core.system.proxy.WebResourceErrorProxy
import com.pelrilia.leopard.webkit.core.system.proxy.WebResourceRequestProxy
import com.pelrilia.leopard.webkit.core.system.proxy.WebResourceResponseProxy
import com.pelrilia.leopard.webkit.core.system.proxy.WebSettingsProxy
import com.pelrilia.leopard.webkit.core.system.proxy.WebViewRenderProcessProxy

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext" , ExportJarName = "api" , Level = "product" , Product = "默认业务")
class SystemWebViewAdapterAPI(val webViewWrapper: WebViewCompat) : WebViewExtensionAPI, WebViewAware<WebView> {
    /**
     * Holds the library delegate last passed to setWebChromeClient, not the platform proxy
     * actually installed on the view.
     */
    private var webChromeClient: WebChromeClient? = null
    private var webViewClient: WebViewClient? = null
    /**
     * Null until the first getSettings call, then reused for every later call.
     */
    private var webSettings: WebSettingsProxy? = null

    /**
     * Unchecked cast that is re-evaluated on every call, so it throws ClassCastException whenever
     * the wrapper's internalView is not a platform WebView.
     */
    override fun getWebView(): WebView = webViewWrapper.internalView as WebView

    override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
        // The platform delivers the result asynchronously, and the lambda forwards it only when a
        // callback was given, so a null callback discards the result.
        getWebView().evaluateJavascript(script) { value -> resultCallback?.onReceiveValue(value) }
    }

    override fun addDocumentStartJavaScript(script: String, allowedOriginRules: Set<String>): ScriptHandler {
        return object : ScriptHandler {
            override fun remove() {}
        }
    }

    override fun addJavascriptInterface(interfaceImpl: Any, interfaceName: String) {
        getWebView().addJavascriptInterface(interfaceImpl, interfaceName)
    }

    override fun getSettings(): WebSettings {
        // Returns the cached proxy, so repeated calls yield the same WebSettings instance; only
        // the first call wraps the platform settings.
        if (webSettings != null) return webSettings!!
        val settings = getWebView().settings
        val proxy = WebSettingsProxy(settings)
        webSettings = proxy
        return proxy
    }

    override fun getWebChromeClient(): WebChromeClient? = webChromeClient

    override fun getWebViewClient(): WebViewClient? = webViewClient

    override fun isFeatureSupported(feature: String): Boolean {
        // Only this one feature name can report true, and only on Android 10 (API 29) or later,
        // the same level that setWebViewRenderProcessClient checks; every other name returns
        // false.
        return feature == "WEB_VIEW_RENDER_PROCESS_CLIENT" && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q
    }

    override fun postWebMessage(message: WebMessage) {
        // Builds a new platform message from only the data string and passes the target origin
        // alongside it.
        getWebView().postWebMessage(android.webkit.WebMessage(message.getData()), message.getTargetOrigin())
    }

    override fun addWebMessageListener(jsObjectName: String, allowedOriginRules: Set<String>, listener: WebMessageListener) {}

    override fun removeWebMessageListener(jsObjectName: String) {}

    override fun setWebChromeClient(delegateClient: WebChromeClient?) {
        // Null removes the platform client and clears the stored delegate, so getWebChromeClient
        // then returns null.
        if (delegateClient == null) {
            getWebView().setWebChromeClient(null)
            this.webChromeClient = null
            return
        }
        val proxyChromeClient = object : android.webkit.WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The delegate receives webViewWrapper rather than the platform view, so callers
                // only ever see the library type.
                delegateClient.onProgressChanged(webViewWrapper, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                delegateClient.onReceivedTitle(webViewWrapper, title)
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                // A null message is reported as handled without reaching the delegate.
                if (consoleMessage == null) return true
                val proxy = ConsoleMessageProxy(consoleMessage)
                delegateClient.onConsoleMessage(proxy)
                // The delegate's own result is ignored, and false is returned so the platform's
                // default console handling still runs.
                return false
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: android.webkit.ValueCallback<Array<Uri>>?,
                fileChooserParams: android.webkit.WebChromeClient.FileChooserParams?
            ): Boolean {
                // Translates the library callback into the platform one. filterNotNull drops null
                // entries, and a null array passes through as null, which the platform treats as a
                // cancelled chooser.
                val callbackWrapper = object : ValueCallback<Array<Uri>> {
                    override fun onReceiveValue(value: Array<Uri>?) {
                        val filtered = value?.filterNotNull()?.toTypedArray()
                        filePathCallback?.onReceiveValue(filtered)
                    }
                }
                val paramsProxy = if (fileChooserParams != null) FileChooserParamsProxy(fileChooserParams) else null
                // When the delegate returns true, it owns callbackWrapper and must invoke it.
                // Otherwise the platform default runs, which shows no chooser.
                if (delegateClient.onShowFileChooser(webViewWrapper, callbackWrapper, paramsProxy)) {
                    return true
                }
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            }

            override fun onPermissionRequest(request: PermissionRequest?) {
                // A null request is neither granted nor denied.
                if (request == null) return
                // WebViewPermissionHandler decides using the context, the current page URL and the
                // requested resources. The first lambda grants whatever resources it passes back,
                // and the second denies the whole request.
                WebViewPermissionHandler.handlePermissionRequest(
                    webViewWrapper.getContext(),
                    getWebView().getUrl(),
                    request.getResources(),
                    { grantedResources -> request.grant(grantedResources) },
                    { request.deny() }
                )
            }
        }
        // The proxy is installed before the delegate is recorded, so the getter reflects the
        // delegate that is now receiving callbacks.
        getWebView().setWebChromeClient(proxyChromeClient)
        this.webChromeClient = delegateClient
    }

    override fun setWebContentsDebuggingEnabled(enabled: Boolean) {
        // This is a static call, so it affects every WebView in the process, not only this one.
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled)
    }

    override fun setWebViewClient(delegateClient: WebViewClient) {
        // Each call builds a fresh proxy that replaces the previous one on the view.
        val proxyClient = object : android.webkit.WebViewClient() {
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                if (request != null) {
                    val proxyRequest = WebResourceRequestProxy(request)
                    val response = delegateClient.shouldInterceptRequest(webViewWrapper, proxyRequest)
                    if (response != null) {
                        // A response that is already a proxy is unwrapped and its platform object
                        // is returned directly. Any other implementation is rebuilt field by field
                        // below.
                        if (response is WebResourceResponseProxy) {
                            return response.getDelegate()
                        }
                        // The platform constructor that takes a status code rejects a null reason
                        // phrase, so a missing one becomes "OK".
                        val reason = response.reasonPhrase ?: "OK"
                        return WebResourceResponse(
                            response.mimeType,
                            response.encoding,
                            response.statusCode,
                            reason,
                            response.responseHeaders,
                            response.data
                        )
                    }
                }
                // Returning null, whether for a null request or a null delegate response, lets the
                // WebView load the resource itself.
                return null
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Returning false lets the WebView load the URL itself.
                if (request == null) return false
                val proxyRequest = WebResourceRequestProxy(request)
                return delegateClient.shouldOverrideUrlLoading(webViewWrapper, proxyRequest)
            }

            override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                delegateClient.onPageStarted(webViewWrapper, url)
            }

            override fun onPageFinished(view: WebView?, url: String) {
                super.onPageFinished(view, url)
                delegateClient.onPageFinished(webViewWrapper, url)
            }

            override fun onPageCommitVisible(view: WebView?, url: String) {
                super.onPageCommitVisible(view, url)
                delegateClient.onPageCommitVisible(webViewWrapper, url)
            }

            override fun onLoadResource(view: WebView?, url: String) {
                super.onLoadResource(view, url)
                delegateClient.onLoadResource(webViewWrapper, url)
            }

            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                // A null detail reaches the delegate as a null proxy. The delegate's answer
                // becomes the platform's: false means the app did not handle the crash, and the
                // platform then ends the app process.
                val detailProxy = if (detail != null) RenderProcessGoneDetailProxy(detail) else null
                return delegateClient.onRenderProcessGone(webViewWrapper, detailProxy)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Reaches the delegate only when both the request and the error are present;
                // otherwise only the platform default runs.
                if (request != null && error != null) {
                    val requestProxy = WebResourceRequestProxy(request)
                    val errorProxy = WebResourceErrorProxy(error)
                    delegateClient.onReceivedError(webViewWrapper, requestProxy, errorProxy)
                }
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                val requestProxy = WebResourceRequestProxy(request)
                val responseProxy = WebResourceResponseProxy(errorResponse)
                delegateClient.onReceivedHttpError(webViewWrapper, requestProxy, responseProxy)
            }
        }
        getWebView().setWebViewClient(proxyClient)
        this.webViewClient = delegateClient
    }

    override fun setWebViewRenderProcessClient(delegateClient: WebViewRenderProcessClient?) {
        // Below Android 10 no client is installed, and isFeatureSupported also reports false on
        // those versions.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            return
        }
        val proxyClient = object : android.webkit.WebViewRenderProcessClient() {
            override fun onRenderProcessResponsive(
                view: WebView,
                renderer: WebViewRenderProcess?
            ) {
                // A null delegate turns both callbacks into no-ops. The renderer, which may be
                // null, is wrapped as is. This client is not stored in a field, so no getter
                // returns it.
                delegateClient?.onRenderProcessResponsive(webViewWrapper, WebViewRenderProcessProxy(renderer))
            }

            override fun onRenderProcessUnresponsive(
                view: WebView,
                renderer: WebViewRenderProcess?
            ) {
                delegateClient?.onRenderProcessUnresponsive(webViewWrapper, WebViewRenderProcessProxy(renderer))
            }
        }
        getWebView().setWebViewRenderProcessClient(proxyClient)
    }
}
