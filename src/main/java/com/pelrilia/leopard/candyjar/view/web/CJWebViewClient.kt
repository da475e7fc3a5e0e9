/*
 * Acts as the web view's client: it serves requests through a local resource loader, routes
 * navigations through an ordered chain of URI handlers, injects the JS bridge, and reports page
 * completion and renderer loss to the dispatcher's WebContentsExtension. The constructor builds
 * the handler chain and the loader, binds the loader to a StreamContext, and tries to register the
 * bridge as a document-start script. The result of that registration decides what onPageStarted
 * does. If registration succeeded, each page gets only the dynamic data; otherwise each page gets
 * the whole bridge. mainFrameErrorOccurred is reset in onPageStarted, set by main-frame errors and
 * read in onPageFinished. preInvokeCache is cleared whenever bridge context is collected or a
 * prefetch starts, and is filled by startPrefetchPreInvokeCache.
 */
package com.pelrilia.leopard.candyjar.view.web

import com.pelrilia.leopard.infra.monitor.api.event.EventBuilder
import com.pelrilia.leopard.webclient.WebEventCallback
import com.pelrilia.leopard.webclient.WebViewClientSupplier
import com.pelrilia.leopard.webclient.WebViewClientTask
import android.net.Uri
import android.os.Build

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.candyjar.view.web.handler.DefaultUrlHandler
import com.pelrilia.leopard.candyjar.view.web.handler.FlashAppHandler
import com.pelrilia.leopard.candyjar.view.web.handler.ImagePreviewHandler
import com.pelrilia.leopard.candyjar.view.web.handler.UriHandler
import com.pelrilia.leopard.candyjar.view.web.handler.VideoHandler
import com.pelrilia.leopard.chat.conversation.candyjar.CandyJarBridgeInjectionScripts
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore
import com.pelrilia.leopard.chat.conversation.candyjar.WebViewUtils
import com.pelrilia.leopard.chat.conversation.candyjar.advice.api.WebContentsExtension
import com.pelrilia.leopard.chat.conversation.candyjar.core.StreamContext
import com.pelrilia.leopard.chat.conversation.candyjar.loader.WebViewResourceLoader
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.FlashAppPathHandler
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.LocalResPathHandler
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeFastPathCollector
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeFastPathConfig
import com.pelrilia.leopard.chat.conversation.service.monitor.FlashAppPerfMonitor
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.event.event
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.RenderProcessGoneDetail
import com.pelrilia.leopard.webkit.WebResourceError
import com.pelrilia.leopard.webkit.WebResourceRequest
import com.pelrilia.leopard.webkit.WebResourceResponse
import com.pelrilia.leopard.webkit.WebViewClient
import com.pelrilia.leopard.webkit.WebViewCompat

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * enablePackageHtmlCacheRefresh is only handed to FlashAppPathHandler when the resource loader is
 * built.
 */
class CJWebViewClient(
    private var webView: WebViewCompat,
    private var bridgeDispatcher: BridgeDispatcher,
    private var enablePackageHtmlCacheRefresh: Boolean // 是否启用包内容html缓存
) : WebViewClient() {

    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("CJWebViewClient")
    private var resourceLoader: WebViewResourceLoader
    /**
     * Kept as a field, apart from its place in the chain, because handleFlashAppUri and
     * updateDataStore talk to this same instance.
     */
    private var flashAppHandler: FlashAppHandler = FlashAppHandler(bridgeDispatcher)
    /**
     * Order is significant: shouldOverrideUrlLoading stops at the first handler whose canHandle
     * returns true, so DefaultUrlHandler, added last, only sees URLs the other three decline.
     */
    private var uriHandlers: MutableList<UriHandler>
    @Suppress("UNCHECKED_CAST")
    private var webViewInfoLazy: Lazy<String> = lazy(WebViewClientSupplier(this) as () -> String)
    /**
     * A default context that the loader is attached to in init, until setStreamContext replaces
     * it.
     */
    private var streamContext: StreamContext = StreamContext()

    /**
     * Must stay declared above init: Kotlin runs initializers in textual order, so a declaration
     * below init would reset to false the value that setupDocumentStartScript sets.
     */
    private var documentStartScriptEnabled: Boolean = false

    /**
     * Volatile so that a write on one thread is seen on another. It is nulled by both inject paths
     * and by prefetchBridgeContextAsync, and assigned in startPrefetchPreInvokeCache.
     */
    @Volatile
    private var preInvokeCache: JSONObject? = null

    /**
     * Public and mutable; it covers only the navigation since the last onPageStarted.
     */
    var mainFrameErrorOccurred: Boolean = false

    init {
        uriHandlers = mutableListOf()
        uriHandlers.add(VideoHandler())
        uriHandlers.add(ImagePreviewHandler())
        uriHandlers.add(flashAppHandler)
        uriHandlers.add(DefaultUrlHandler())

        // Both path handlers are registered for "/" on any domain; which one answers a request is
        // decided by WebViewResourceLoader.
        resourceLoader = WebViewResourceLoader.Builder()
            .setDomain("*")
            .addPathHandler("/", LocalResPathHandler())
            .addPathHandler("/", FlashAppPathHandler(enablePackageHtmlCacheRefresh))
            .build()
        resourceLoader.attachContext(streamContext)

        // Runs last in init because it needs webView and logger, and because its write to
        // documentStartScriptEnabled must come after that field's initializer.
        setupDocumentStartScript()
    }

    fun setStreamContext(streamContext: StreamContext) {
        this.streamContext = streamContext
        // Re-attaching is required; otherwise the loader keeps serving with the old context while
        // onPageStarted reads perf keys from the new one.
        resourceLoader.attachContext(streamContext)
    }

    fun getBridgeDispatcher(): BridgeDispatcher {
        return bridgeDispatcher
    }

    fun getWebViewInfo(): String {
        return webViewInfoLazy.value
    }

    /**
     * Used when the bridge itself is already a document-start script. It sends the bridge context,
     * the frame-rate script and the FPS monitor as separate evaluations. A failure in context
     * collection is logged, and the frame-rate steps still run.
     */
    private fun injectDynamicData(webView: WebViewCompat) {
        logger.info("injectDynamicData")

        if (BridgeFastPathConfig.isEnabled) {
            try {
                val bridgeContext = BridgeFastPathCollector.collect(bridgeDispatcher?.getDataStore())
                // Any prefetched cache is dropped each time a fresh context is collected.
                preInvokeCache = null
                val script = CandyJarBridgeInjectionScripts.buildBridgeContextInjectionScript(
                    bridgeContext.toJSONString()
                )
                webView.evaluateJavascript(script, null)
                logger.info("injectDynamicData: bridgeContext injected, size=${bridgeContext.keys.size}")
            } catch (e: Throwable) {
                logger.error("injectDynamicData: bridgeContext failed: ${e.message}", e)
            }
        }

        val frameRateScript = WebViewFrameRateGovernor.buildScript()
        if (frameRateScript.isNotEmpty()) {
            webView.evaluateJavascript(frameRateScript, null)
        }

        WebViewFrameRateGovernor.injectFpsMonitor(webView)
    }

    /**
     * Per-page fallback when there is no document-start script. The bridge, the context script and
     * the frame-rate script are joined with newlines and sent in one evaluateJavascript call. If
     * context collection throws, the bridge is still injected without it.
     */
    fun injectJsBridge(webView: WebViewCompat) {
        val js = WebViewUtils.readAssertFile(
            webView.context,
            "candyJar/framework/js_bridge.js"
        )

        logger.info("injectJsBridge")

        var finalJs = js
        if (BridgeFastPathConfig.isEnabled) {
            try {
                val bridgeContext = BridgeFastPathCollector.collect(bridgeDispatcher?.getDataStore())
                preInvokeCache = null
                val contextScript = CandyJarBridgeInjectionScripts.buildBridgeContextInjectionScript(
                    bridgeContext.toJSONString()
                )
                finalJs = js + "\n" + contextScript
                logger.info("injectJsBridge: bridgeContext injected, size=${bridgeContext.keys.size}")
            } catch (e: Throwable) {
                logger.error("injectJsBridge: bridgeContext inject failed: ${e.message}", e)
            }
        }

        val frameRateScript = WebViewFrameRateGovernor.buildScript()
        if (frameRateScript.isNotEmpty()) {
            finalJs += "\n" + frameRateScript
        }

        webView.evaluateJavascript(finalJs, null)

        WebViewFrameRateGovernor.injectFpsMonitor(webView)
    }

    /**
     * Does nothing until updateDataStore has supplied a data store.
     */
    fun handleFlashAppUri(view: WebViewCompat, uri: Uri) {
        val dataStore = flashAppHandler.getDataStore()
        if (dataStore != null) {
            flashAppHandler.handleByFlashAppItem(dataStore, view, uri)
        }
    }

    fun prefetchBridgeContextAsync() {
        // Cleared before the enabled check, so with the fast path off the cache stays null.
        preInvokeCache = null

        if (!BridgeFastPathConfig.isEnabled) {
            return
        }

        val taskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.IO)
        taskExecutor.execute(WebViewClientTask(this))
    }

    fun updateDataStore(dataStore: DataStore) {
        flashAppHandler.setDataStore(dataStore)
    }

    /**
     * The config flag defaults to true. If it is off, or the asset reads as empty,
     * documentStartScriptEnabled stays false and every page falls back to injectJsBridge.
     */
    private fun setupDocumentStartScript() {
        val configService = ServiceLoader.findGlobalService(ConfigService::class)
        val enabled = configService.getConfigBoolean("lp_candyjar_document_start_script_enable", true)
        if (!enabled) {
            return
        }

        val js = WebViewUtils.readAssertFile(
            webView.context,
            "candyJar/framework/js_bridge.js"
        )
        if (js.isEmpty()) {
            return
        }

        val wrappedJs = wrapDocumentStartScript(js)

        // The "*" rule set registers the script for every origin.
        webView.addDocumentStartJavaScript(wrappedJs, setOf("*"))
        documentStartScriptEnabled = true
        logger.info("setupDocumentStartScript: enabled")
    }

    /**
     * While the bridge runs, the wrapper temporarily replaces document.createEvent and
     * document.dispatchEvent. A throwing createEvent then yields null, and dispatchEvent ignores a
     * null event and swallows its own errors. Bridge errors are caught and logged to the console.
     * Both originals are restored afterwards.
     */
    private fun wrapDocumentStartScript(jsBridgeScript: String): String {
        return """
            (function() {
                var _origCreateEvent = document.createEvent;
                document.createEvent = function(type) {
                    try { return _origCreateEvent.call(document, type); }
                    catch(e) { return null; }
                };
                var _origDispatchEvent = document.dispatchEvent;
                document.dispatchEvent = function(event) {
                    if (!event) return;
                    try { return _origDispatchEvent.call(document, event); }
                    catch(e) {}
                };
                try { $jsBridgeScript } catch(e) { console.error('DocumentStartScript error:', e); }
                document.createEvent = _origCreateEvent;
                document.dispatchEvent = _origDispatchEvent;
            })();
        """.trimIndent()
    }

    override fun onLoadResource(webView: WebViewCompat, url: String) {
        super.onLoadResource(webView, url)
    }

    override fun onPageCommitVisible(webView: WebViewCompat, url: String) {
        super.onPageCommitVisible(webView, url)
    }

    override fun onPageFinished(webView: WebViewCompat, url: String) {
        super.onPageFinished(webView, url)
        val extension = bridgeDispatcher.findExtension(WebContentsExtension::class)
        // Success is reported as true only when no main-frame error occurred since the page
        // started.
        extension?.onPageFinished(!mainFrameErrorOccurred)
    }

    override fun onPageStarted(webView: WebViewCompat, url: String) {
        super.onPageStarted(webView, url)
        // Reset before injection so that a fresh navigation does not inherit the previous page's
        // error.
        mainFrameErrorOccurred = false
        FlashAppPerfMonitor.markWebViewNavigationStart(streamContext.queryId, streamContext.monitorKey)
        if (!documentStartScriptEnabled) {
            injectJsBridge(webView)
        } else {
            injectDynamicData(webView)
        }
    }

    override fun onReceivedError(
        webView: WebViewCompat,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(webView, request, error)
        logger.info(
            "onReceivedError, url:${request.url} "
                    + ",errorCode:${error.errorCode}"
                    + ",description:${error.description}"
        )
        // Errors for sub-resources are only logged and do not mark the page as failed.
        if (!request.isForMainFrame) {
            return
        }
        mainFrameErrorOccurred = true
    }

    override fun onReceivedHttpError(
        webView: WebViewCompat,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(webView, request, errorResponse)
        // HTTP error statuses are only logged; they never set mainFrameErrorOccurred.
        logger.info("onReceivedHttpError, url:${request?.url} ,errorStatus:${errorResponse?.statusCode}")
    }

    override fun onRenderProcessGone(
        webView: WebViewCompat,
        detail: RenderProcessGoneDetail?
    ): Boolean {
        val extension = bridgeDispatcher.findExtension(WebContentsExtension::class)
        if (extension != null) {
            extension.onRenderProcessGone()
        }
        val type: String
        // Only above API level O is didCrash consulted. A null detail or a false result counts as
        // a termination, and O or lower gets a fixed label.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            type = if (detail != null && detail.didCrash()) {
                "renderProcessCrash"
            } else {
                "renderProcessTerminated"
            }
        } else {
            type = "低版本无相关信息"
        }
        @Suppress("UNCHECKED_CAST")
        event(WebEventCallback(type, this) as EventBuilder.() -> Unit)
        logger.error("onRenderProcessGone type=${type},url${webView.getUrl()}")
        // 这里防止WebViewCompat进程异常崩溃闪退
        return true
    }

    override fun shouldInterceptRequest(
        webView: WebViewCompat,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // The local loader gets the first chance; only a null from it falls back to the default
        // behaviour.
        return resourceLoader.shouldInterceptRequest(webView, request) ?: super.shouldInterceptRequest(webView, request)
    }

    override fun shouldOverrideUrlLoading(
        webView: WebViewCompat,
        request: WebResourceRequest
    ): Boolean {
        logger.info("shouldOverrideUrlLoading request=${request.url}")
        // Example: a URL that both VideoHandler and DefaultUrlHandler accept is handled by
        // VideoHandler alone, and returning true stops the web view from loading it itself.
        uriHandlers.forEach {
            if (it.canHandle(webView, request.url)) {
                it.handle(webView, request.url)
                return true
            }
        }
        return super.shouldOverrideUrlLoading(webView, request)
    }


    companion object {
        // ---- The view info, the plugin pre-invoke fetch and the render-gone event (webclient pieces) ----

        @JvmStatic
        fun getWebViewInfoOf(client: CJWebViewClient): String = WebViewUtils.getWebViewInfo(client.webView)

        @JvmStatic
        fun startPrefetchPreInvokeCache(client: CJWebViewClient) = with(client) {
            try {
                preInvokeCache = bridgeDispatcher.preInvokePlugin()
                logger.info("prefetchPreInvokeCache: done, size=${preInvokeCache?.keys?.size}")
            } catch (e: Throwable) {
                logger.error("prefetchPreInvokeCache: failed: ${e.message}", e)
            }
        }

        @JvmStatic
        fun buildWebEvent(type: String, client: CJWebViewClient, builder: EventBuilder): Any {
            with(builder) {
                eventId = "1020599"
                params = JSONObject().apply {
                    put("scene", type)
                    put("source", "square")
                    put("webViewInfo", client.getWebViewInfo())
                }
            }
            return Unit
        }
    }
}
