/*
 * Adapts a platform WebView, held inside a WebViewCompat wrapper, to the library's
 * WebViewExtensionAPI by forwarding calls to android.webkit and androidx.webkit. Extension
 * features (document-start scripts, web message listeners, the render-process client) are checked
 * with WebViewFeature at call time and quietly do nothing when unsupported. The client setters
 * wrap the library's WebViewClient and WebChromeClient in anonymous platform subclasses. Each
 * callback turns platform objects into proxy types and hands the wrapper, not the raw WebView, to
 * the delegate. The delegates are also stored so the getters return what was last set, while the
 * raw view is fetched from the wrapper on every access.
 */
package com.pelrilia.leopard.webkit.core.androidx

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.webkit.WebViewFeature

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.webkit.ScriptHandler
import com.pelrilia.leopard.webkit.ValueCallback
import com.pelrilia.leopard.webkit.WebChromeClient
import com.pelrilia.leopard.webkit.WebMessage
import com.pelrilia.leopard.webkit.WebMessageListener
import com.pelrilia.leopard.webkit.WebSettings
import com.pelrilia.leopard.webkit.WebViewClient
import com.pelrilia.leopard.webkit.WebViewCompat
import com.pelrilia.leopard.webkit.WebViewRenderProcessClient
import com.pelrilia.leopard.webkit.core.androidx.proxy.AndroidXJavaScriptReplyProxy
import com.pelrilia.leopard.webkit.core.androidx.proxy.AndroidXScriptHandlerProxy
import com.pelrilia.leopard.webkit.core.androidx.proxy.AndroidXWebSettingsProxy
import com.pelrilia.leopard.webkit.core.androidx.proxy.AndroidXWebViewRenderProcessProxy
import com.pelrilia.leopard.webkit.core.api.WebViewAware
import com.pelrilia.leopard.webkit.core.api.WebViewExtensionAPI
import com.pelrilia.leopard.webkit.core.system.proxy.ConsoleMessageProxy
import com.pelrilia.leopard.webkit.core.system.proxy.FileChooserParamsProxy
import com.pelrilia.leopard.webkit.core.system.proxy.RenderProcessGoneDetailProxy
import com.pelrilia.leopard.webkit.core.system.proxy.WebResourceErrorProxy
import com.pelrilia.leopard.webkit.core.system.proxy.WebResourceRequestProxy
import com.pelrilia.leopard.webkit.core.system.proxy.WebResourceResponseProxy
import com.pelrilia.leopard.webkit.WebViewPermissionHandler

import java.util.concurrent.Executor

/**
 * 基于AndroidX WebKit库的WebView适配器
 *
 */
@MpaasClassInfo(ExportJarName="api", Product="默认业务", Level="product", BundleName="com-pelrilia-android-phone-lifeassistant-leopard_bizext")
internal class AndroidXWebViewAdapterAPI(webViewWrapper: WebViewCompat) : WebViewExtensionAPI,
    WebViewAware<WebView> {
    /**
     * Passed as the view argument to every delegate callback, and the source of the raw platform
     * view through internalView.
     */
    private val webViewWrapper: WebViewCompat = webViewWrapper;
    /**
     * Created on the first getSettings call and reused afterwards, so callers always get the same
     * proxy instance.
     */
    private var webSettings: AndroidXWebSettingsProxy? = null

    // 保存Leopard包装器设置的回调
    private var webViewClient: WebViewClient? = null
    /**
     * Like webViewClient, this holds the library-level delegate, not the platform adapter
     * installed on the view, so the getter returns exactly the object last passed in, or null
     * after clearing.
     */
    private var webChromeClient: WebChromeClient? = null

    /**
     * Without DOCUMENT_START_SCRIPT support, the script is never injected and a handler whose
     * remove does nothing is returned, so callers can call remove without checking support first.
     */
    override fun addDocumentStartJavaScript(
        script: String,
        allowedOriginRules: Set<String>
    ): ScriptHandler {
        // 检查特性支持
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) {
            // 返回一个空实现
            return object : ScriptHandler {
                override fun remove() {}
            }
        }

        // The origin rules are passed unchanged to androidx, and the returned handler is wrapped
        // so that removal goes through the library's ScriptHandler type.
        val handler = androidx.webkit.WebViewCompat.addDocumentStartJavaScript(
            webView,
            script,
            allowedOriginRules
        )
        return AndroidXScriptHandlerProxy(handler)
    }

    /**
     * Plain platform API with no feature check; the object is exposed under interfaceName to pages
     * loaded afterwards.
     */
    override fun addJavascriptInterface(interfaceImpl: Any, interfaceName: String) {
        webView.addJavascriptInterface(interfaceImpl, interfaceName)
    }

    override fun addWebMessageListener(
        jsObjectName: String,
        allowedOriginRules: Set<String>,
        listener: WebMessageListener
    ) {
        // When unsupported, the listener is silently never registered; callers can query
        // isFeatureSupported with the same constant beforehand.
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
            return
        }

        // The view argument is ignored in favour of the wrapper, null message data arrives as an
        // empty string, the origin Uri is turned into a string, and the reply proxy is wrapped so
        // the delegate can answer on the same channel.
        androidx.webkit.WebViewCompat.addWebMessageListener(
            webView,
            jsObjectName,
            allowedOriginRules,
        ) { view, message, sourceOrigin, isMainFrame, replyProxy ->
            // 转换消息
            listener.onPostMessage(
                webViewWrapper,
                message.data ?: "",
                sourceOrigin.toString(),
                isMainFrame,
                AndroidXJavaScriptReplyProxy(replyProxy)
            )
        }
    }

    /**
     * A null callback still runs the script and simply drops the result, which is the string the
     * platform reports.
     */
    override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
        webView.evaluateJavascript(script) { result ->
            resultCallback?.onReceiveValue(result)
        }
    }

    /**
     * The first call wraps the view's current settings; later calls skip construction and return
     * the cached proxy.
     */
    override fun getSettings(): WebSettings {
        if (webSettings != null) {
            return webSettings!!
        }
        webSettings = AndroidXWebSettingsProxy(webView.settings)
        return webSettings!!
    }

    override fun getWebChromeClient(): WebChromeClient? {
        return webChromeClient
    }

    override fun getWebViewClient(): WebViewClient? {
        return webViewClient
    }

    override fun isFeatureSupported(feature: String): Boolean {
        // "WEB_VIEW_RENDER_PROCESS_CLIENT" maps onto WEB_VIEW_RENDERER_CLIENT_BASIC_USAGE, the
        // same check setWebViewRenderProcessClient uses. The other two keys are the androidx
        // constant strings themselves. Any other string, including other androidx feature names,
        // returns false.
        return when (feature) {
            "WEB_VIEW_RENDER_PROCESS_CLIENT" ->
                WebViewFeature.isFeatureSupported(WebViewFeature.WEB_VIEW_RENDERER_CLIENT_BASIC_USAGE)
            WebViewFeature.DOCUMENT_START_SCRIPT ->
                WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)
            WebViewFeature.WEB_MESSAGE_LISTENER ->
                WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)
            else -> false
        }
    }

    override fun postWebMessage(message: WebMessage) {
        // Only the data and target origin are forwarded; no message ports are attached to the
        // platform WebMessage.
        webView.postWebMessage(
            android.webkit.WebMessage(message.getData()),
            message.getTargetOrigin(),
        )
    }

    override fun removeWebMessageListener(jsObjectName: String) {
        // Same gate as addWebMessageListener, so on devices without support both calls do nothing.
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
            return
        }
        androidx.webkit.WebViewCompat.removeWebMessageListener(webView, jsObjectName)
    }

    override fun setWebChromeClient(delegateClient: WebChromeClient?) {
        // Clearing resets both the platform client and the stored delegate, so getWebChromeClient
        // then returns null.
        if (delegateClient == null) {
            webView.webChromeClient = null
            webChromeClient = null
            return
        }

        // Each overridden callback either runs the platform default before notifying the delegate
        // or falls back to it, and always passes webViewWrapper instead of the raw view.
        webView.webChromeClient = object : android.webkit.WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                delegateClient.onProgressChanged(webViewWrapper, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                delegateClient.onReceivedTitle(webViewWrapper, title)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: android.webkit.ValueCallback<Array<Uri>>?,
                fileChooserParams: android.webkit.WebChromeClient.FileChooserParams?
            ): Boolean {
                // The delegate gets a callback that strips null entries, so [a, null, b] reaches
                // the platform as [a, b], while a null array is passed through as null. If the
                // delegate returns false, the platform default result is used.
                return delegateClient.onShowFileChooser(
                        webViewWrapper,
                        object : ValueCallback<Array<Uri>> {
                            override fun onReceiveValue(value: Array<Uri>?) {
                                if (value == null) {
                                    filePathCallback?.onReceiveValue(null)
                                    return
                                }
                                // 过滤掉空元素
                                val uris = value.filterNotNull().toTypedArray()
                                filePathCallback?.onReceiveValue(uris)
                            }
                        },
                        fileChooserParams?.let { FileChooserParamsProxy(it) }
                    ) || super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            }

            override fun onPermissionRequest(request: PermissionRequest?) {
                // A null request is neither granted nor denied. Otherwise the decision goes to
                // WebViewPermissionHandler with the context, current URL and requested resources,
                // and the grant lambda passes on whichever subset it chooses.
                if (request == null) return

                WebViewPermissionHandler.handlePermissionRequest(
                    webViewWrapper.context,
                    webView.url,
                    request.resources,
                    { resources -> request.grant(resources) },
                    { request.deny() }
                )
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                // A null message returns true without reaching the delegate. Otherwise the
                // delegate is notified and false is returned whatever it does.
                if (consoleMessage == null) return true

                val proxy = ConsoleMessageProxy(consoleMessage)
                delegateClient.onConsoleMessage(proxy)
                return false
            }
        }
        // Stored only after the platform client is installed, so the getter reflects the active
        // delegate.
        webChromeClient = delegateClient
    }

    override fun setWebContentsDebuggingEnabled(enabled: Boolean) {
        // A static platform call, so it applies to every WebView in the process, not just this
        // one.
        WebView.setWebContentsDebuggingEnabled(enabled)
    }

    override fun setWebViewClient(delegateClient: WebViewClient) {
        // The parameter is non-null, so this setter cannot clear the client; each call replaces
        // the platform adapter and the stored delegate.
        webView.webViewClient = object : android.webkit.WebViewClient() {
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

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // The platform default runs first; the delegate only hears about errors whose
                // request and error are both non-null.
                if (request == null || error == null) return

                val requestProxy = WebResourceRequestProxy(request)
                val errorProxy = WebResourceErrorProxy(error)
                delegateClient.onReceivedError(webViewWrapper, requestProxy, errorProxy)
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: android.webkit.WebResourceResponse
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                val requestProxy = WebResourceRequestProxy(request)
                val errorResponseProxy = WebResourceResponseProxy(errorResponse)
                delegateClient.onReceivedHttpError(webViewWrapper, requestProxy, errorResponseProxy)
            }

            override fun onRenderProcessGone(
                view: WebView?,
                detail: RenderProcessGoneDetail?
            ): Boolean {
                // A null detail becomes a null proxy. The delegate's answer is returned directly:
                // true says the loss was handled, while false lets the platform apply its default
                // handling.
                val proxy = detail?.let { RenderProcessGoneDetailProxy(it) }
                return delegateClient.onRenderProcessGone(webViewWrapper, proxy)
            }

            override fun onLoadResource(view: WebView?, url: String) {
                super.onLoadResource(view, url)
                delegateClient.onLoadResource(webViewWrapper, url)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning false for a null request lets the WebView load the URL itself.
                if (request == null) return false

                val requestProxy = WebResourceRequestProxy(request)
                return delegateClient.shouldOverrideUrlLoading(webViewWrapper, requestProxy)
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): android.webkit.WebResourceResponse? {
                if (request == null) return null

                val requestProxy = WebResourceRequestProxy(request)
                val response = delegateClient.shouldInterceptRequest(webViewWrapper, requestProxy)
                // There are three cases. Null lets the WebView fetch normally. A
                // WebResourceResponseProxy is unwrapped to its original platform response. Any
                // other implementation is copied field by field, with a missing reason phrase
                // defaulting to "OK".
                return if (response == null) {
                    null
                } else if (response is WebResourceResponseProxy) {
                    response.getDelegate()
                } else {
                    // 转换WebResourceResponse
                    android.webkit.WebResourceResponse(
                        response.mimeType,
                        response.encoding,
                        response.statusCode,
                        response.reasonPhrase ?: "OK",
                        response.responseHeaders,
                        response.data
                    )
                }
            }
        }
        webViewClient = delegateClient
    }

    override fun setWebViewRenderProcessClient(delegateClient: WebViewRenderProcessClient?) {
        // Without renderer-client support, both setting and clearing do nothing.
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.WEB_VIEW_RENDERER_CLIENT_BASIC_USAGE)) {
            return
        }
        if (delegateClient == null) {
            // Passing null removes any previously installed render-process client.
            androidx.webkit.WebViewCompat.setWebViewRenderProcessClient(webView, null)
            return
        }

        val delegate = object : androidx.webkit.WebViewRenderProcessClient() {
            override fun onRenderProcessResponsive(
                view: WebView,
                renderer: androidx.webkit.WebViewRenderProcess?
            ) {
                val proxy = renderer?.let { AndroidXWebViewRenderProcessProxy(it) }
                delegateClient.onRenderProcessResponsive(webViewWrapper, proxy)
            }

            override fun onRenderProcessUnresponsive(
                view: WebView,
                renderer: androidx.webkit.WebViewRenderProcess?
            ) {
                val proxy = renderer?.let { AndroidXWebViewRenderProcessProxy(it) }
                delegateClient.onRenderProcessUnresponsive(webViewWrapper, proxy)
            }
        }
        // Runs each command right away on the calling thread, so delegate callbacks run on
        // whatever thread androidx dispatches them on, with no hop to another thread.
        val executor = Executor { command -> command.run() }
        androidx.webkit.WebViewCompat.setWebViewRenderProcessClient(webView, executor, delegate)
    }

    /**
     * Exposes the wrapper that is passed to delegates, for code holding this adapter directly.
     */
    fun getWebViewWrapper(): WebViewCompat {
        return webViewWrapper
    }

    /**
     * Reads through getWebView on every access; the JvmName keeps its JVM getter from clashing
     * with the getWebView() method.
     */
    private val webView: WebView @JvmName("adaptedWebView") get() = getWebView()

    override fun getWebView(): WebView {
        // The wrapper's internalView must be an android.webkit.WebView, otherwise this cast throws
        // ClassCastException.
        return webViewWrapper.internalView as WebView
    }
}
