/*
 * Adapts the MyWebView SDK WebView to the app's own WebView API by wrapping each SDK callback and
 * forwarding it, with proxy-wrapped arguments, to the client objects the app supplies. Every SDK
 * callback passes the app-facing wrapper, not the SDK view, on to the app client. Document-start
 * scripts are kept in one ordered list, and the SDK provider is re-applied after every change to
 * that list. Web message listeners are built from that script list plus a message channel: an
 * injected global object receives one port from a native "__init__" message, and the native port
 * relays page messages to the listener.
 */
package com.pelrilia.leopard.webkit.core.myweb

import android.graphics.Bitmap
import android.net.Uri

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mywebview.sdk.ConsoleMessage
import com.alipay.mywebview.sdk.PermissionRequest
import com.alipay.mywebview.sdk.RenderProcessGoneDetail
import com.alipay.mywebview.sdk.WebMessage
import com.alipay.mywebview.sdk.WebMessagePort
import com.alipay.mywebview.sdk.WebResourceError
import com.alipay.mywebview.sdk.WebResourceRequest
import com.alipay.mywebview.sdk.WebResourceResponse
import com.alipay.mywebview.sdk.WebView
import com.alipay.mywebview.sdk.WebViewRenderProcess
import com.alipay.mywebview.sdk.extension.InjectJSProvider
import com.pelrilia.leopard.webkit.JavaScriptReplyProxy
import com.pelrilia.leopard.webkit.ScriptHandler
import com.pelrilia.leopard.webkit.ValueCallback
import com.pelrilia.leopard.webkit.WebChromeClient
import com.pelrilia.leopard.webkit.WebMessageListener
import com.pelrilia.leopard.webkit.WebSettings
import com.pelrilia.leopard.webkit.WebViewClient
import com.pelrilia.leopard.webkit.WebViewCompat
import com.pelrilia.leopard.webkit.WebViewPermissionHandler
import com.pelrilia.leopard.webkit.WebViewRenderProcessClient
import com.pelrilia.leopard.webkit.core.api.WebViewAware
import com.pelrilia.leopard.webkit.core.api.WebViewExtensionAPI
import com.pelrilia.leopard.webkit.core.myweb.proxy.ConsoleMessageProxy
import com.pelrilia.leopard.webkit.core.myweb.proxy.FileChooserParamsProxy
import com.pelrilia.leopard.webkit.core.myweb.proxy.RenderProcessGoneDetailProxy
import com.pelrilia.leopard.webkit.core.myweb.proxy.WebResourceErrorProxy
import com.pelrilia.leopard.webkit.core.myweb.proxy.WebResourceRequestProxy
import com.pelrilia.leopard.webkit.core.myweb.proxy.WebResourceResponseProxy
import com.pelrilia.leopard.webkit.core.myweb.proxy.WebSettingsProxy
import com.pelrilia.leopard.webkit.core.myweb.proxy.WebViewRenderProcessProxy

import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * MyWebView 后端 API 适配器。
 */
@MpaasClassInfo(
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext"
)
/**
 * Implements both the extension API and view access for a WebViewCompat whose internal view must
 * be an SDK WebView.
 */
class MyWebViewAdapterAPI(
    val webViewWrapper: WebViewCompat
) : WebViewExtensionAPI, WebViewAware<WebView> {

    /**
     * Kept only so the getter can return it; set to null when a null chrome client is installed.
     */
    private var webChromeClient: WebChromeClient? = null
    /**
     * Stored after the SDK client is installed; never cleared by this class.
     */
    private var webViewClient: WebViewClient? = null
    /**
     * Lazily created by getSettings and then reused for every later call.
     */
    private var webSettings: WebSettingsProxy? = null
    /**
     * One entry per JavaScript object name; adding the same name again first tears down the
     * previous entry.
     */
    private val webMessageListeners = mutableMapOf<String, WebMessageListenerEntry>()
    /**
     * Insertion order is kept and becomes the order the provider hands scripts to the SDK.
     */
    private val documentStartScripts = mutableListOf<ScriptEntry>()

    /**
     * A single provider instance that reads the list each time it is asked, so it always reflects
     * additions and removals made since it was installed.
     */
    private val injectJsProvider = object : InjectJSProvider {
        override fun getDocumentStartScripts(): List<InjectJSProvider.DocumentStartJavaScript> {
            // Each entry is wrapped in script tags on every call; the stored script text itself is
            // left unchanged.
            return this@MyWebViewAdapterAPI.documentStartScripts.map { entry ->
                InjectJSProvider.DocumentStartJavaScript(
                    ensureScriptTag(entry.script),
                    entry.allowedOriginRules,
                    2
                )
            }
        }
    }

    /**
     * The cast throws ClassCastException if the wrapper holds any other view type.
     */
    override fun getWebView(): WebView = webViewWrapper.internalView as WebView

    /**
     * Installs a fresh SDK client that forwards to the delegate, then records the delegate and
     * re-applies the current injection provider.
     */
    override fun setWebViewClient(delegateClient: WebViewClient) {
        getWebView().setWebViewClient(object : com.alipay.mywebview.sdk.WebViewClient() {
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // A null request is treated as not intercepted.
                if (request == null) return null
                val proxy = WebResourceRequestProxy(request)
                val response = delegateClient.shouldInterceptRequest(webViewWrapper, proxy)
                // A proxy response is unwrapped to the SDK response it already holds; any other
                // response is rebuilt field by field, with "OK" used when its reason phrase is
                // null.
                return if (response != null) {
                    when (response) {
                        is WebResourceResponseProxy -> response.delegate
                        else -> WebResourceResponse(
                            response.mimeType,
                            response.encoding,
                            response.statusCode,
                            response.reasonPhrase ?: "OK",
                            response.responseHeaders,
                            response.data
                        )
                    }
                } else {
                    null
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request never overrides loading.
                if (request == null) return false
                val proxy = WebResourceRequestProxy(request)
                return delegateClient.shouldOverrideUrlLoading(webViewWrapper, proxy)
            }

            override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                delegateClient.onPageStarted(webViewWrapper, url)
            }

            override fun onPageCommitVisible(view: WebView?, url: String) {
                super.onPageCommitVisible(view, url)
                delegateClient.onPageCommitVisible(webViewWrapper, url)
            }

            override fun onPageFinished(view: WebView?, url: String) {
                super.onPageFinished(view, url)
                delegateClient.onPageFinished(webViewWrapper, url)
            }

            override fun onLoadResource(view: WebView?, url: String) {
                super.onLoadResource(view, url)
                delegateClient.onLoadResource(webViewWrapper, url)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // The delegate is told only when both request and error are non-null, because the
                // proxies need real objects.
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

            override fun onRenderProcessGone(
                view: WebView?,
                detail: RenderProcessGoneDetail?
            ): Boolean {
                // A null detail reaches the delegate as null, and the delegate's result is
                // returned as is.
                val detailProxy = detail?.let { RenderProcessGoneDetailProxy(it) }
                return delegateClient.onRenderProcessGone(webViewWrapper, detailProxy)
            }
        })

        webViewClient = delegateClient
        syncInjectJSProvider()
    }

    /**
     * Even with a null delegate an SDK client is installed; its callbacks then do nothing.
     */
    override fun setWebViewRenderProcessClient(delegateClient: WebViewRenderProcessClient?) {
        getWebView().setWebViewRenderProcessClient(object : com.alipay.mywebview.sdk.WebViewRenderProcessClient() {
            override fun onRenderProcessResponsive(
                webView: WebView?,
                process: WebViewRenderProcess?
            ) {
                // The process may be null; it is wrapped in a proxy regardless.
                delegateClient?.onRenderProcessResponsive(
                    webViewWrapper,
                    WebViewRenderProcessProxy(process)
                )
            }

            override fun onRenderProcessUnresponsive(
                webView: WebView?,
                process: WebViewRenderProcess?
            ) {
                delegateClient?.onRenderProcessUnresponsive(
                    webViewWrapper,
                    WebViewRenderProcessProxy(process)
                )
            }
        })
    }

    override fun setWebChromeClient(delegateClient: WebChromeClient?) {
        // A null delegate removes the SDK chrome client and clears the stored delegate, so the
        // getter returns null.
        if (delegateClient == null) {
            getWebView().setWebChromeClient(null)
            this.webChromeClient = null
            return
        }

        getWebView().setWebChromeClient(object : com.alipay.mywebview.sdk.WebChromeClient() {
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
                filePathCallback: com.alipay.mywebview.sdk.ValueCallback<Array<Uri>>?,
                fileChooserParams: com.alipay.mywebview.sdk.WebChromeClient.FileChooserParams?
            ): Boolean {
                // Adapts the app callback type to the SDK one; null stays null, and any null
                // entries are filtered out of a non-null array before it is passed on.
                val callback = object : ValueCallback<Array<Uri>> {
                    override fun onReceiveValue(value: Array<Uri>?) {
                        if (value == null) {
                            filePathCallback?.onReceiveValue(null)
                        } else {
                            filePathCallback?.onReceiveValue(value.filterNotNull().toTypedArray())
                        }
                    }
                }
                val paramsProxy = fileChooserParams?.let { FileChooserParamsProxy(it) }
                // If the delegate handles the chooser it returns true; otherwise the SDK's default
                // implementation decides.
                if (delegateClient.onShowFileChooser(
                        webViewWrapper,
                        callback,
                        paramsProxy
                    )
                ) {
                    return true
                }
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            }

            override fun onPermissionRequest(request: PermissionRequest) {
                // 委托给 WebViewPermissionHandler 统一处理 WebView 权限申请
                val activity = webViewWrapper.context
                // Passes the context, the current page URL and the requested resources, with
                // lambdas that grant the resources chosen or deny the whole request.
                WebViewPermissionHandler.handlePermissionRequest(
                    activity,
                    getWebView().url,
                    request.resources,
                    { grantedResources -> request.grant(grantedResources) },
                    { request.deny() }
                )
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                // A null message is not forwarded and yields true; a forwarded message yields
                // false.
                if (consoleMessage == null) return true
                val messageProxy = ConsoleMessageProxy(consoleMessage)
                delegateClient.onConsoleMessage(messageProxy)
                return false
            }
        })
        this.webChromeClient = delegateClient
    }

    override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
        // MyWebView 的 ValueCallback 是 com.alipay.mywebview.sdk.ValueCallback<String>
        getWebView().evaluateJavascript(script) { value ->
            resultCallback?.onReceiveValue(value)
        }
    }

    /**
     * 映射 WebMessageListener -> WebMessageChannel + DocumentStartJavaScript
     */
    override fun addWebMessageListener(
        jsObjectName: String,
        allowedOriginRules: Set<String>,
        listener: WebMessageListener
    ) {
        // Removing first means a repeated name replaces the old ports and script instead of
        // leaving them registered.
        removeWebMessageListener(jsObjectName)

        // If the SDK returns no array or fewer than two ports, the method returns without
        // registering anything, though any earlier listener of that name is already gone.
        val channel = getWebView().createWebMessageChannel() as? Array<*> ?: return
        if (channel.size < 2) return

        // Index 0 stays native and receives messages; index 1 is transferred to the page.
        val nativePort = channel[0] as WebMessagePort
        val jsPort = channel[1] as WebMessagePort

        nativePort.setWebMessageCallback(object : WebMessagePort.WebMessageCallback() {
            override fun onMessage(port: WebMessagePort, message: WebMessage?) {
                // A null message or null data reaches the listener as an empty string, and the
                // origin argument falls back to "" when the page URL is null.
                val payloadString = message?.data ?: ""
                // Replies go back over the same native port the message arrived on.
                val compatReplyProxy = object : JavaScriptReplyProxy() {
                    override fun postMessage(message: String) {
                        nativePort.postMessage(WebMessage(message))
                    }
                }

                listener.onPostMessage(webViewWrapper, payloadString, getWebView().url ?: "", true, compatReplyProxy)
            }
        })

        // Defines the global object only if it is not already present; messages posted before the
        // "__init__" port arrives are dropped, since port is still null.
        val script = """
            (function() {
                if (window['$jsObjectName']) return;
                var port = null;
                window['$jsObjectName'] = {
                    postMessage: function(msg) {
                        if (port) { port.postMessage(msg); }
                    },
                    _setPort: function(p) { port = p; }
                };
                window.addEventListener('message', function(e) {
                    if (e.source === null && e.data === '__init__' && e.ports && e.ports[0]) {
                        port = e.ports[0];
                        port.onmessage = function(ev) {};
                    }
                });
            })();
        """.trimIndent()

        // Registered before the port is posted, so the handler returned here is the one kept in
        // the entry for later removal.
        val scriptHandler = addDocumentStartJavaScript(script, allowedOriginRules)

        // 端口只发给当前页面的源，且该源须命中 allowedOriginRules（"*"、同源或 "scheme://*.host" 子域名规则）
        val pageUri = Uri.parse(getWebView().url ?: "")
        val pageOrigin = "${pageUri.scheme}://${pageUri.authority?.substringAfterLast('@')}"
        val pageAllowed = allowedOriginRules.any {
            it == "*" || it == pageOrigin || (it.contains("://*.") &&
                pageOrigin.startsWith(it.substringBefore("*.")) && pageOrigin.endsWith(it.substringAfter("*")))
        }
        // When no rule matches, the JS port is never sent, but the listener entry is still
        // recorded below.
        if (pageAllowed) {
            getWebView().postWebMessage(
                WebMessage("__init__", arrayOf(jsPort)),
                Uri.parse(pageOrigin)
            )
        }

        // Recorded even when the port was not sent, so removeWebMessageListener can still close
        // both ports and the script.
        webMessageListeners[jsObjectName] = WebMessageListenerEntry(nativePort, jsPort, scriptHandler)
    }

    override fun removeWebMessageListener(jsObjectName: String) {
        // An unknown name is ignored; otherwise the script is removed before both ports are
        // closed.
        val entry = webMessageListeners.remove(jsObjectName) ?: return
        entry.scriptHandler.remove()
        entry.nativePort.close()
        entry.jsPort.close()
    }

    override fun isFeatureSupported(feature: String): Boolean {
        // Only these three feature names report support; any other string, including one that
        // differs only in case, returns false.
        return when (feature) {
            "WEB_VIEW_RENDER_PROCESS_CLIENT",
            "WEB_MESSAGE_LISTENER",
            "DOCUMENT_START_SCRIPT" -> true
            else -> false
        }
    }

    /**
     * 映射 DocumentStartJavaScript -> MyWebView 的 InjectJSProvider
     */
    override fun addDocumentStartJavaScript(
        script: String,
        allowedOriginRules: Set<String>
    ): ScriptHandler {
        // The rules are copied into a new array, so later changes to the caller's set do not
        // affect this entry.
        val entry = ScriptEntry(script, allowedOriginRules.toTypedArray())
        this.documentStartScripts.add(entry)
        syncInjectJSProvider()

        // Removal matches this exact entry, because the data class compares its array field by
        // reference and no other entry shares that array.
        return object : ScriptHandler {
            override fun remove() {
                documentStartScripts.remove(entry)
                syncInjectJSProvider()
            }
        }
    }

    /**
     * Adds whichever of the opening and closing tags is missing. For example, "alert(1)" becomes
     * "<script>alert(1)</script>", and "<SCRIPT type=x>a" keeps its opening tag and gains
     * "</script>".
     */
    fun ensureScriptTag(script: String): String {
        val trimmed = script.trim()
        // The regex accepts an opening tag with attributes, in any letter case, at the start of
        // the trimmed text.
        val startsWithTag = SCRIPT_START_REGEX.containsMatchIn(trimmed)
        // The closing tag check also ignores case, so "</SCRIPT>" counts as present.
        val endsWithTag = trimmed.endsWith(SCRIPT_END_TAG, true)

        return when {
            startsWithTag && endsWithTag -> trimmed
            startsWithTag -> trimmed + SCRIPT_END_TAG
            endsWithTag -> SCRIPT_START_TAG + trimmed
            else -> "$SCRIPT_START_TAG$trimmed$SCRIPT_END_TAG"
        }
    }

    override fun addJavascriptInterface(interfaceImpl: Any, interfaceName: String) {
        getWebView().addJavascriptInterface(interfaceImpl, interfaceName)
    }

    override fun postWebMessage(message: com.pelrilia.leopard.webkit.WebMessage) {
        // Only the data and the target origin are passed on to the SDK message.
        getWebView().postWebMessage(WebMessage(message.getData()), message.getTargetOrigin())
    }

    override fun getWebChromeClient(): WebChromeClient? = this.webChromeClient

    override fun getWebViewClient(): WebViewClient? = this.webViewClient

    override fun setWebContentsDebuggingEnabled(enabled: Boolean) {
        // Static call: the setting applies to the SDK globally, not just to this view.
        WebView.setWebContentsDebuggingEnabled(enabled)
    }

    /**
     * Returns the same proxy on every call after the first, wrapping the view's settings as they
     * were at that first call.
     */
    override fun getSettings(): WebSettings {
        val cachedSettings = webSettings
        if (cachedSettings != null) {
            return cachedSettings
        }

        val proxySettings = WebSettingsProxy(getWebView().settings)
        webSettings = proxySettings
        return proxySettings
    }

    data class ScriptEntry(
        val script: String,
        val allowedOriginRules: Array<String>
    )

    /**
     * WebMessageListener 注册条目，用于跟踪和移除
     */
    data class WebMessageListenerEntry(
        val nativePort: WebMessagePort,
        val jsPort: WebMessagePort,
        val scriptHandler: ScriptHandler
    )

    companion object {
        private const val SCRIPT_START_TAG = "<script>"
        private const val SCRIPT_END_TAG = "</script>"
        /**
         * Matches "<script" only as a whole word, so "<scripts>" does not count as an opening tag.
         */
        private val SCRIPT_START_REGEX = Regex("^<script\\b[^>]*>", RegexOption.IGNORE_CASE)
    }

    /**
     * With no scripts the provider is set to null; otherwise the shared provider is installed
     * again, so the SDK is given the provider after each add or remove.
     */
    fun syncInjectJSProvider() {
        if (documentStartScripts.isEmpty()) {
            getWebView().setInjectJSProvider(null)
            return
        }
        getWebView().setInjectJSProvider(injectJsProvider)
    }
}
