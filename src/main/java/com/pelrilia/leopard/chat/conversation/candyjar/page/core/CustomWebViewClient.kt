/*
 * Serves every WebView resource request through a chain of path handlers, decides which
 * navigations stay inside the WebView, and injects a JS bridge script into pages whose origin is
 * on a fixed allow-list. At construction it builds the resource loader and, when remote config and
 * WebView support allow, registers the bridge as a document-start script; onPageStarted then
 * injects either only the fast-path bridgeContext data or the whole bridge. A stream context
 * attached through attachStreamContext supplies the query id and monitor key for the perf reports
 * that onPageStarted and onPageFinished share via pageStartTime. Per-page injection happens only
 * after enableJSBridge(true).
 */
package com.pelrilia.leopard.chat.conversation.candyjar.page.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import android.widget.Toast

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.CandyJarBridgeInjectionScripts
import com.pelrilia.leopard.chat.conversation.candyjar.core.StreamContext
import com.pelrilia.leopard.chat.conversation.candyjar.loader.WebViewResourceLoader
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.AssetsPathHandler
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.EmbeddedResPathHandler
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.FlashAppPathHandler
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.LocalResPathHandler
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.NetworkPathHandler
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.PdfProxyPathHandler
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.StoragePathHandler
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeFastPathCollector
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeFastPathConfig
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfoProvider
import com.pelrilia.leopard.chat.conversation.service.monitor.FlashAppPerfMonitor
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebResourceError
import com.pelrilia.leopard.webkit.WebResourceRequest
import com.pelrilia.leopard.webkit.WebResourceResponse
import com.pelrilia.leopard.webkit.WebViewClient
import com.pelrilia.leopard.webkit.WebViewCompat
import com.pelrilia.leopard.chat.conversation.model.artifactInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
class CustomWebViewClient(private val webViewCompat: WebViewCompat): WebViewClient() {

    private var logger = LoggerImpl().tag("CustomWebViewClient")

    /**
     * Null until attachStreamContext is called; while null the query id falls back to an empty
     * string, which makes onPageFinished skip all perf reporting.
     */
    private var streamContext: StreamContext? = null

    /**
     * Defaults to false, so onPageStarted injects nothing until enableJSBridge(true) is called.
     */
    private var pendingInjectJSBridge = false

    /**
     * Supplies the dataStore read for bridgeContext data and artifact info; when null, the
     * collector receives null and onPageFinished binds null artifact info.
     */
    var bridgeDispatcher: BridgeDispatcher? = null

    /** 页面加载开始时间，用于计算首屏加载耗时 */
    private var pageStartTime: Long = 0L

    /** 为 true 时 shouldOverrideUrlLoading 直接交给默认处理 */
    var disableResourceLoader = false

    val pageUrlMonitor = PageUrlMonitor()

    /**
     * Set to true only by setupDocumentStartScript after registration succeeds; it switches
     * onPageStarted between data-only injection and full bridge injection.
     */
    private var documentStartScriptEnabled = false

    private var resourceLoader: WebViewResourceLoader

    /**
     * Property initializers run in declaration order before this block, so the true written to
     * documentStartScriptEnabled by setupDocumentStartScript is not reset by its false
     * initializer.
     */
    init {
        // All seven handlers are registered for the same path and any domain; how the loader
        // chooses among them is decided inside WebViewResourceLoader, so check that logic before
        // reordering them.
        resourceLoader = WebViewResourceLoader.Builder()
            .setDomain("*")
            .addPathHandler("/", PdfProxyPathHandler())
            .addPathHandler("/", LocalResPathHandler())
            .addPathHandler("/", AssetsPathHandler())
            .addPathHandler("/", EmbeddedResPathHandler())
            .addPathHandler("/", FlashAppPathHandler())
            .addPathHandler("/", StoragePathHandler())
            .addPathHandler("/", NetworkPathHandler())
            .build()

        // Initialize DocumentStartScript if enabled and supported
        setupDocumentStartScript()
    }

    /**
     * Also hands the context to the loader so its handlers see the same stream; attach before
     * loading, or the query id stays empty.
     */
    fun attachStreamContext(streamContext: StreamContext) {
        this.streamContext = streamContext
        this.resourceLoader.attachContext(streamContext)
    }

    fun enableJSBridge(pendingInjectJSBridge: Boolean) {
        this.pendingInjectJSBridge = pendingInjectJSBridge
    }

    /**
     * Base perf parameters for commitAppShell, with streaming fixed to false and on-screen to
     * true; queryId is an empty string when no context is attached.
     */
    fun flashPerfBaseParams(): HashMap<String, String> {
        val queryId = streamContext?.queryId ?: ""
        return hashMapOf(
            "queryId" to queryId,
            "is_streaming" to "false",
            "is_onscreen" to "true"
        )
    }

    /**
     * 注入 JS Bridge 脚本，快路径开启时追加 bridgeContext 初始化脚本。
     */
    fun injectJsBridge(webView: WebViewCompat) {
        val context = webView.context
        // 1. 先读取 JS Bridge 脚本
        var jsBridgeScript = readAssertFile(context, "candyJar/framework/js_bridge.js")

        logger.info("injectJsBridge")

        // 2. 如果快路径开，追加初始化 bridgeContext 脚本
        if (BridgeFastPathConfig.isEnabled) {
            // A failure while collecting or serializing the context data only drops the
            // bridgeContext part; the bridge script itself is still evaluated.
            try {
                val contextData = BridgeFastPathCollector.collect(bridgeDispatcher?.dataStore)
                // Appended after a newline so the context script runs in the same evaluation,
                // after the bridge script; if the asset read failed, the bridge part is an empty
                // string and only this script runs.
                jsBridgeScript += "\n" + CandyJarBridgeInjectionScripts.buildBridgeContextInjectionScript(contextData.toJSONString())
                logger.info("injectJsBridge: bridgeContext injected, size=${contextData.keys.size}")
            } catch (t: Throwable) {
                logger.error("injectJsBridge: bridgeContext inject failed: ${t.message}", t)
            }
        }

        // 3. 注入 js
        webView.evaluateJavascript(jsBridgeScript, null)
    }

    /**
     * 注入动态数据到 »bridgeContext«
     */
    fun injectDynamicData(webView: WebViewCompat) {
        logger.info("injectDynamicData")

        // When the fast path is off this does nothing, so in document-start mode onPageStarted
        // then injects nothing per page.
        if (BridgeFastPathConfig.isEnabled) {
            try {
                val contextData = BridgeFastPathCollector.collect(bridgeDispatcher?.dataStore)
                val bridgeContextScript =
                        CandyJarBridgeInjectionScripts.buildBridgeContextInjectionScript(
                                contextData.toJSONString()
                        )
                webView.evaluateJavascript(bridgeContextScript, null)
                logger.info("injectDynamicData: bridgeContext injected, size=${contextData.keys.size}")
            } catch (t: Throwable) {
                logger.error("injectDynamicData: bridgeContext failed: ${t.message}", t)
            }
        }
    }

    override fun onPageStarted(view: WebViewCompat, url: String) {
        super.onPageStarted(view, url)
        logger.info("onPageStarted url: $url")

        val queryId = streamContext?.queryId ?: ""
        FlashAppPerfMonitor.markWebViewNavigationStart(queryId, streamContext?.monitorKey ?: "")

        // 记录页面开始时间，供 onPageFinished 计算首屏耗时
        pageStartTime = System.currentTimeMillis()

        // The cast yields null when the WebView is not hosted in a WebViewAPI, and progress
        // updates are then skipped; the values used are 0 on start, 100 on finish and -1 on error.
        val parentView: WebViewAPI? = view.parent as? WebViewAPI
        parentView?.setLoadProgress(0)

        // Uses the same origin allow-list that setupDocumentStartScript registers, so both
        // injection modes cover the same pages.
        if (pendingInjectJSBridge && isBridgeAllowedUrl(url)) {
            if (documentStartScriptEnabled) {
                // DocumentStartScript 模式：JS Bridge 已通过文档头脚本注册，
                // 此时仅补注入 bridgeContext 快路径预填充数据。
                injectDynamicData(view)
            } else {
                // 传统模式：在页面加载阶段注入完整 JS Bridge（含初始 bridgeContext 快路径数据）
                injectJsBridge(view)
            }
        }

        // 更新 PageUrl
        pageUrlMonitor.onPageStarted(url, queryId)

    }

    override fun onPageFinished(webView: WebViewCompat, url: String) {
        super.onPageFinished(webView, url)

        val parentView: WebViewAPI? = webView.parent as? WebViewAPI
        parentView?.setLoadProgress(100)

        logger.info("onPageFinished url: $url")

        val queryId = streamContext?.queryId ?: ""
        // With no query id there is nothing to attribute the metrics to, so binding, shell timing
        // and commit are all skipped.
        if (queryId.isNotEmpty()) {
            val artifactInfo = bridgeDispatcher?.dataStore?.getData(ArtifactInfoProvider::class.java)?.artifactInfo
            val monitorKey = streamContext?.monitorKey ?: ""
            FlashAppPerfMonitor.bindArtifactInfo(
                queryId,
                artifactInfo,
                "fullscreen_detail",
                0L,
                monitorKey
            )
            // Example: a start at 1000 ms and a finish at 1350 ms report 350; 0 means
            // onPageStarted never ran on this client and -1 is reported. The start time is never
            // reset, so each finish measures from the latest start.
            val shellCostMs = if (pageStartTime > 0L) {
                System.currentTimeMillis() - pageStartTime
            } else {
                -1L
            }
            FlashAppPerfMonitor.markAppShellEnd(
                queryId,
                shellCostMs,
                monitorKey
            )
            FlashAppPerfMonitor.commitAppShell(
                queryId,
                flashPerfBaseParams(),
                true,
                monitorKey
            )
        }

        // 通过 WebViewCompat 获取 title
        val title = webView.getTitle()
        // Reads the title after the page has finished loading.
        pageUrlMonitor.updatePageTitle(title)

    }

    /**
     * 加载过程中的错误
     */
    override fun onReceivedError(view: WebViewCompat, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)

        val parentView: WebViewAPI? = view.parent as? WebViewAPI
        parentView?.setLoadProgress(-1)

        logger.info("onReceivedError url: ${request.url} error: ${error.errorCode}")
    }

    override fun shouldInterceptRequest(view: WebViewCompat, request: WebResourceRequest): WebResourceResponse?  {
        val requestUrl = request.url.toString()
        // The MIME type is computed only for the log line below.
        val resourceType = getResourceType(requestUrl)
        logger.info("shouldInterceptRequest url: ${request.url},resourceType: $resourceType")

        // When no handler produces a response, the default WebView handling takes over.
        return resourceLoader.shouldInterceptRequest(view, request) ?: super.shouldInterceptRequest(view, request)

    }

    private fun isBridgeAllowedUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val scheme = uri.scheme?.lowercase() ?: return false
        val host = uri.host?.lowercase() ?: return false
        val origin = if (uri.port != -1) "$scheme://$host:${uri.port}" else "$scheme://$host"
        return DOCUMENT_START_SCRIPT_ALLOWED_ORIGINS.contains(origin)
    }

    fun getResourceType(url: String): String? {
        var result: String? = null
        //得到文件类型
        val fileExtension: String = MimeTypeMap.getFileExtensionFromUrl(url)
        if (fileExtension.isNotEmpty()) {
            result = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
        }
        return result
    }

    override fun shouldOverrideUrlLoading(
        webView: WebViewCompat,
        request: WebResourceRequest
    ): Boolean {
        val resourceType = getResourceType(request.url.toString())
        // Checked before any logging or filtering, so when disabled every navigation goes straight
        // to default handling.
        if (disableResourceLoader) {
            return super.shouldOverrideUrlLoading(webView, request)
        }
        logger.info("shouldOverrideUrlLoading url: ${request.url},resourceType: $resourceType")

        // Non-hierarchical URIs such as mailto: return false, letting the WebView handle them
        // itself.
        if (!request.url.isHierarchical) {
            return false
        }

        // Used only in the warning log below; the check excludes API level N itself, which reports
        // false as well.
        val isRedirect = if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.N)) request.isRedirect else false

        // 更新 PageUrl，监听页面跳转交互
        pageUrlMonitor.onShouldOverrideUrlLoading(request)

        // APK links are detected by MIME type and handed to an external activity; the navigation
        // is always consumed, whether or not an activity was found.
        if (resourceType != null && resourceType == MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension("apk")
        ) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(request.url.toString()))
            // 验证intent指定的action是否有效，即是否有设备可以处理
            if (intent.resolveActivity(webView.context.packageManager) != null) {
                webView.context.startActivity(intent)
            } else {
                Toast.makeText(webView.context, "未找到可用浏览器", Toast.LENGTH_SHORT).show()
            }
            return true
        } else {
            val scheme = request.url.scheme
            // The prefix test accepts http and https, as well as any other scheme beginning with
            // "http"; every remaining scheme returns true, so the WebView does not load it and
            // nothing else opens it.
            if (null != scheme && scheme.startsWith("http")) {
                return super.shouldOverrideUrlLoading(webView, request)
            } else {
                logger.warn("shouldOverrideUrlLoading url: ${request.url} is not http，isRedirect：$isRedirect,request.hasGesture: ${request.hasGesture()}")
                return true
            }
        }
    }

    /**
     * 云控开启且 WebView 支持时，将 js_bridge.js 包裹后注册为 DocumentStartScript。
     */
    fun setupDocumentStartScript() {
        // The config key defaults to true, so registration proceeds when no value is configured.
        val enabled = (ServiceLoader.findGlobalService(ConfigService::class))
            .getConfigBoolean("lp_candyjar_document_start_script_enable", true)
        if (!enabled) {
            return
        }
        if (!webViewCompat.isFeatureSupported("DOCUMENT_START_SCRIPT")) {
            return
        }

        val context = webViewCompat.context
        val rawScript = readAssertFile(context, "candyJar/framework/js_bridge.js")
        // An empty string is what readAssertFile returns on failure; the flag then stays false and
        // onPageStarted falls back to full injection.
        if (rawScript.isEmpty()) {
            return
        }

        val wrapped = wrapForDocumentStart(rawScript)

        // Registered only for the allow-listed origins, matching the check in isBridgeAllowedUrl.
        webViewCompat.addDocumentStartJavaScript(wrapped, DOCUMENT_START_SCRIPT_ALLOWED_ORIGINS)
        documentStartScriptEnabled = true
        logger.info("setupDocumentStartScript: enabled")
    }

    /**
     * 使用 IIFE 包裹脚本：执行期间临时替换 document.createEvent/dispatchEvent，
     * 吞掉其抛出的异常，脚本执行后恢复原方法。
     */
    fun wrapForDocumentStart(script: String): String {
        // The bridge source is inserted verbatim into the template, and trimIndent strips the
        // shared indentation. Errors thrown by the script are caught and logged to the console, so
        // the original createEvent and dispatchEvent are still restored afterwards.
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
                try { $script } catch(e) { console.error('DocumentStartScript error:', e); }
                document.createEvent = _origCreateEvent;
                document.dispatchEvent = _origDispatchEvent;
            })();
        """.trimIndent()
    }

    /**
     * The buffer is sized from available() and filled by a single read; any exception is logged
     * and an empty string returned, which callers treat as no script.
     */
    fun readAssertFile(context: Context, fileName: String): String {
        return try {
            val inputStream = context.assets.open(fileName)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()

            String(buffer, Charsets.UTF_8)
        } catch (e: Exception) {
            logger.error("error read asset file: $fileName",e)
            ""
        }
    }

    companion object {

        /**
         * setupDocumentStartScript 白名单。
         */
        private val DOCUMENT_START_SCRIPT_ALLOWED_ORIGINS = setOf(
            "https://agi-static.example",
            "https://renderdev.example"
        )
    }
}
