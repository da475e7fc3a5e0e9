/*
 * Downloads flash app pages and their CSS and JS into the on-disk cache under "flash_app/", and
 * builds a preloaded WebView shell that is handed to CandyJarRuntime. Every fetch goes through
 * downloadResource, which registers a BridgeDownloadTask in a shared map while the body is read.
 * That lets openDownloadStream take over a running download, and lets enqueueDownload and
 * prefetchInBackground skip urls already downloading. prefetchV2 runs in order: app shell assets,
 * target HTML, that page's CSS and JS, then an optional WebView warmup posted to the main thread.
 * Config flags turn the asset steps off, and a failed download is logged without stopping the
 * later independent steps.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render

import android.content.Context
import android.content.MutableContextWrapper
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.alipay.mobile.common.transport.h5.H5HttpUrlRequest
import com.alipay.mobile.common.transport.h5.H5HttpUrlResponse
import com.alipay.mobile.common.transport.h5.H5NetworkManager
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.candyjar.instance.FlashAppInstance
import com.pelrilia.leopard.candyjar.runtime.CandyJarRuntime
import com.pelrilia.leopard.candyjar.view.web.CJWebChromeClient
import com.pelrilia.leopard.candyjar.view.web.CJWebViewClient
import com.pelrilia.leopard.chat.conversation.candyjar.CandyJarWebViewRenderProcessClient
import com.pelrilia.leopard.chat.conversation.candyjar.loader.MimeTypeCompat.MimeType
import com.pelrilia.leopard.chat.conversation.candyjar.loader.WebResourceFsManager
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.configureWebSettings
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.render.callback.FlashAppLoadRunnable
import com.pelrilia.leopard.render.callback.FlashAppLoadWithKeyRunnable
import com.pelrilia.leopard.render.callback.FlashAppPreloadRunnable
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebViewCompat
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPInputStream

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api", Level = "product", Product = "默认业务"
)
object FlashAppLoader {
    private val logger = ServiceLoader.findGlobalService<Logger>(Logger::class).tag("FlashAppLoader")
    /**
     * Holds downloads whose body is being read, keyed by url. An entry exists only from just
     * before the read until downloadResource's finally block, so a key here means "in flight", not
     * "cached".
     */
    private val bridgeDownloadTasks = ConcurrentHashMap<String, BridgeDownloadTask>()

    /**
     * Lets no Exception escape preloadWebViewShellOnly; a failure is only logged, so the caller
     * gets no signal that no shell was built.
     */
    fun preloadWebViewShellSafely(context: Context,
                                  appShell: String,
    ) {
        try {
            preloadWebViewShellOnly(context, appShell)
        } catch (e: Exception) {
            logger.error("prefetchV2 preloadWebViewShellOnly error", e)
        }
    }

    fun getLogger(): Logger {
        return logger
    }

    fun prefetchResource(context: Context,
                  url: String,
                  forceDownload: Boolean = false,
    ) {

        // 检查资源是否已经下载
        val readFile = WebResourceFsManager.readFile("flash_app/", context, url)
        // Downloads only when no cached file exists or forceDownload is true; for example, a
        // cached page with forceDownload false just logs and returns.
        if (readFile == null || !readFile.exists() || forceDownload) {
            val start = System.currentTimeMillis()
            logger.info("prefetch resource: $url")
            // 1. 下载目标页面
            val bytes = downloadResource(context, url)
            // A null result covers every failure inside downloadResource, so nothing is written
            // and any older cached file stays in place.
            if (bytes == null) {
                logger.info("prefetch resource failed: $url ")
                return
            }
            logger.info("download resource success: $url, cost: ${System.currentTimeMillis() - start}")
            // 2. 保存目标页面
            WebResourceFsManager.saveFile("flash_app/", context, url, MimeType.HTML.contentType, bytes)
        } else {
            logger.info("prefetch resource: $url, file exists")
        }

    }


    /**
     * Unlike prefetchResource, this downloads the target page without checking the cache, so each
     * call rewrites the cached HTML. Every download blocks the calling thread in turn.
     */
    fun prefetchV2(context: Context,
                   appShellUrl: String,
                   targetUrl: String,
                   warmupWebView: Boolean,
    ) {

        // 1. 预拉取 AppShell 资源
        if (isAppShellAssetsEnabled()) {
            prefetchAppShellAssets(context, appShellUrl)
        } else {
            logger.info("prefetchV2 appShell assets disabled by config")
        }

        val start = System.currentTimeMillis()
        logger.info("prefetchV2 start: $targetUrl")
        // 2. 下载目标页面
        val bytes = downloadResource(context, targetUrl)
        // If the target fails, the app shell assets fetched above stay saved, but CSS/JS parsing
        // and the warmup do not happen.
        if (bytes == null) {
            logger.error("prefetchV2 download failed: $targetUrl")
            return
        }
        // 3. 保存目标页面
        WebResourceFsManager.saveFile("flash_app/", context, targetUrl, MimeType.HTML.contentType, bytes)
        logger.info("prefetchV2 html saved, cost: ${System.currentTimeMillis() - start}ms, url: $targetUrl")

        if (isHtmlAssetsEnabled()) {
            // Parses the downloaded bytes in memory rather than the saved file; a null result
            // skips all page asset downloads.
            val assetUrls = HtmlResourceParser.parseAssetUrls(bytes)
            if (assetUrls == null) {
                logger.info("prefetchV2 parseAssets failed, skip css/js download, url: $targetUrl")
            } else {
                prefetchCssAndJs(context, assetUrls)
            }
        } else {
            logger.info("prefetchV2 html assets disabled by config")
        }
        // 5. 预热 WebView 页面链路
        if (warmupWebView) {
            // Posted to the main looper because Android WebView work belongs on the UI thread,
            // while this method does blocking downloads on its own thread.
            Handler(Looper.getMainLooper()).post(FlashAppPreloadRunnable(context, appShellUrl))
        } else {
            logger.info("prefetchV2 skip warmup webView")
        }
    }

    /**
     * @Description "这里提取里面HTML下来的东西"
     * @param [url] url
     */
    fun downloadResource(context: Context,
                         url: String,
    ): ByteArray? {
        // Declared outside try so the finally block can release the connection on every exit path,
        // including exceptions thrown after the request returned.
        var response: H5HttpUrlResponse? = null
        try {
            logger.info("download resource: $url")
            val h5UrlRequest = H5HttpUrlRequest(url)
            h5UrlRequest.setEnableDtn(true)
            h5UrlRequest.setRequestMethod("GET")
            h5UrlRequest.useCache = false
            h5UrlRequest.timeout = 60_000
            h5UrlRequest.addTags("bizId", "leopard")
            h5UrlRequest.addHeader("x-render-uid", AccountManagerService.getAlipayUserId())
            // Future.get() blocks the calling thread until the enqueued request completes or
            // fails, so this method must not run on the main thread.
            response = H5NetworkManager(context).enqueue(h5UrlRequest).get() as H5HttpUrlResponse
            val inputStream = response.getInputStream()
            if (inputStream == null) {
                logger.error("download resource error: $url, inputStream is null")
                return null
            }
            // Only the header value is compared, ignoring case: "GZIP" and "gzip" both decompress,
            // and any other or missing encoding passes the raw stream through.
            val contentEncoding: String? = response.getHeader().getHead("Content-Encoding")
            // gzip
            val toStream = if ("gzip".equals(contentEncoding, true)) {
                // 使用 GZIPInputStream 解压数据流
                val gzipInputStream = GZIPInputStream(inputStream)
                gzipInputStream
            } else {
                inputStream
            }
            // The task is published before prefetch() reads the body, so during the whole read
            // openDownloadStream(url) can reach it through handOff(). A concurrent call for the
            // same url replaces this entry.
            val bridgeDownloadTask = BridgeDownloadTask(url, toStream, logger)
            bridgeDownloadTasks[url] = bridgeDownloadTask
            val bytes = bridgeDownloadTask.prefetch()
            response.release()
            return bytes
        } catch (e: Exception) {
            logger.error("download resource error: $url", e)
        } finally {
            // 记得释放网络连接
            response?.release()
            // Because removal runs in finally, once this returns (success or not),
            // openDownloadStream for the url yields null, and a later enqueueDownload or
            // prefetchInBackground call starts a new download.
            bridgeDownloadTasks.remove(url)
        }
        return null
    }

    @Throws(IOException::class, InterruptedException::class)
    fun openDownloadStream(url: String): BridgeInputStream? {
        // Returns null when no download for url is registered, for example before it starts or
        // after it finishes. Otherwise the running task's handOff() supplies the stream and may
        // throw the declared exceptions.
        val inputStream = bridgeDownloadTasks[url]?.handOff()
        return inputStream
    }

    /**
     * Each flag reads the global config on every call, with true as the fallback, so a config
     * change takes effect on the next prefetch.
     */
    fun isAppShellAssetsEnabled(): Boolean {
        val configService = ServiceLoader.findGlobalService<ConfigService>(ConfigService::class)
        return configService.getConfigBoolean("LP_PREFETCH_APPSHELL_ASSETS_ENABLE", true)
    }

    fun isHtmlAssetsEnabled(): Boolean {
        val configService = ServiceLoader.findGlobalService<ConfigService>(ConfigService::class)
        return configService.getConfigBoolean("LP_PREFETCH_HTML_ASSETS_ENABLE", true)
    }

    fun isHtmlBridgeEnabled(): Boolean {
        val configService = ServiceLoader.findGlobalService<ConfigService>(ConfigService::class)
        return configService.getConfigBoolean("LP_PREFETCH_HTML_BRIDGE_ENABLE", true)
    }

    fun enqueueDownload(context: Context,
                        url: String,
                        forceDownload: Boolean = false,
    ) {
        // Sees only downloads whose body is being read in downloadResource; runnables still
        // waiting in the IO executor are not in the map.
        if (bridgeDownloadTasks.containsKey(url)) {
            return
        } else {
            // Executes on the IO task type, so the caller's thread does not wait for the download.
            val taskExtend = ServiceLoader.findGlobalService<TaskExecutor>(TaskExecutor::class).with(TaskType.IO)
            taskExtend.execute(FlashAppLoadRunnable(context, url, forceDownload))
        }
    }

    /**
     * Always re-downloads the shell HTML and its assets without a cache check. A failed shell
     * download or asset parse stops everything after it, but a single CSS or JS failure is logged
     * and the rest still run.
     */
    fun prefetchAppShellAssets(context: Context, appShellUrl: String) {
        val start = System.currentTimeMillis()
        logger.info("prefetchAppShellAssets start: $appShellUrl")
        val bytes = downloadResource(context, appShellUrl)
        if (bytes == null) {
            logger.error("prefetchAppShellAssets download failed: $appShellUrl")
            return
        }
        WebResourceFsManager.saveFile("flash_app/", context, appShellUrl, MimeType.HTML.contentType, bytes)
        logger.info("prefetchAppShellAssets html saved, cost: ${System.currentTimeMillis() - start}ms, url: $appShellUrl")

        // The base url is only logged; the asset urls below come from parseAssetUrls, not from
        // this value.
        val base = HtmlResourceParser.parseBaseUrl(bytes)
        logger.info("prefetchAppShellAssets baseUrl: $base")

        val assetUrls = HtmlResourceParser.parseAssetUrls(bytes)
        if (assetUrls == null) {
            logger.info("prefetchAppShellAssets parseAssets failed, skip css/js download")
            return
        }
        val cssBytes = downloadResource(context, assetUrls.cssUrl)
        if (cssBytes != null) {
            WebResourceFsManager.saveFile("flash_app/", context, assetUrls.cssUrl, MimeType.CSS.contentType, cssBytes)
            logger.info("prefetchAppShellAssets css saved: ${assetUrls.cssUrl}")
        } else {
            logger.error("prefetchAppShellAssets css download failed: ${assetUrls.cssUrl}")
        }

        val jsBytes = downloadResource(context, assetUrls.jsUrl)
        if (jsBytes != null) {
            WebResourceFsManager.saveFile("flash_app/", context, assetUrls.jsUrl, MimeType.JS.contentType, jsBytes)
            logger.info("prefetchAppShellAssets js saved: ${assetUrls.jsUrl}")
            // The shell's JS bundle is itself scanned for further script urls, each downloaded one
            // at a time and saved as JS; a null result skips the loop.
            val iframeHeadJsUrls = JsResourceParser.parseScriptUrls(jsBytes)
            logger.info("prefetchAppShellAssets iframeHeadJs urls: $iframeHeadJsUrls")
            iframeHeadJsUrls?.forEach { url ->
                val jsFileBytes = downloadResource(context,url)
                if (jsFileBytes != null) {
                    WebResourceFsManager.saveFile("flash_app/", context, url, MimeType.JS.contentType, jsFileBytes)
                    logger.info("prefetchAppShellAssets iframeHeadJs saved: $url")
                } else {
                    logger.error("prefetchAppShellAssets iframeHeadJs download failed: $url")
                }
            }
        } else {
            logger.error("prefetchAppShellAssets js download failed: ${assetUrls.jsUrl}")
        }

    }

    /**
     * CSS and JS are fetched unconditionally and independently, so a CSS failure does not block
     * the JS. The material-icons stylesheet is optional and, unlike the other two, is skipped when
     * a cached copy already exists.
     */
    internal fun prefetchCssAndJs(context: Context, assetUrls: HtmlResourceParser.AssetUrls) {
        val cssBytes = downloadResource(context, assetUrls.cssUrl)
        if (cssBytes != null) {
            WebResourceFsManager.saveFile("flash_app/", context, assetUrls.cssUrl, MimeType.CSS.contentType, cssBytes)
            logger.info("prefetchV2 css saved: ${assetUrls.cssUrl}")
        } else {
            logger.error("prefetchV2 css download failed: ${assetUrls.cssUrl}")
        }
        val jsBytes = downloadResource(context, assetUrls.jsUrl)

        if (jsBytes != null) {
            WebResourceFsManager.saveFile("flash_app/", context, assetUrls.jsUrl, MimeType.JS.contentType, jsBytes)
            logger.info("prefetchV2 js saved: ${assetUrls.jsUrl}")
        } else {
            logger.error("prefetchV2 js download failed: ${assetUrls.jsUrl}")
        }
        val materialIconsCssUrl = assetUrls.materialIconsCssUrl
        if (materialIconsCssUrl == null) {
            logger.info("prefetchV2 material-icons css url not found in html")
            return
        }
        val cachedMaterialIconsCss = WebResourceFsManager.readFile("flash_app/", context, materialIconsCssUrl)
        if (cachedMaterialIconsCss != null && cachedMaterialIconsCss.exists()) {
            logger.info("prefetchV2 material-icons css already cached: $materialIconsCssUrl")
            return
        }
        val materialIconsCssBytes = downloadResource(context, materialIconsCssUrl)
        if (materialIconsCssBytes != null) {
            WebResourceFsManager.saveFile("flash_app/", context, materialIconsCssUrl, MimeType.CSS.contentType, materialIconsCssBytes)
            logger.info("prefetchV2 material-icons css saved: $materialIconsCssUrl")
        } else {
            logger.error("prefetchV2 material-icons css download failed: $materialIconsCssUrl")
        }

    }

    /**
     * Deduplicates on targetUrl only, and only while that page is being read in downloadResource;
     * appShellUrl is not checked.
     */
    fun prefetchInBackground(context: Context,
                             appShellUrl: String,
                             targetUrl: String,
                             warmupWebView: Boolean,
    ) {
        if (bridgeDownloadTasks.containsKey(targetUrl)) {
            logger.info("prefetchV2 already in progress: $targetUrl")
            return
        }
        val taskExtend = ServiceLoader.findGlobalService<TaskExecutor>(TaskExecutor::class).with(TaskType.IO)
        taskExtend.execute(FlashAppLoadWithKeyRunnable(context, appShellUrl, targetUrl, warmupWebView))
    }

    /**
     * Builds one shell WebView, wires its bridge and clients, starts loading appShell and
     * registers the instance with CandyJarRuntime. A zero or negative configured count skips all
     * of this, and any positive count still builds a single WebView here. Because it creates a
     * WebView, this must run on the UI thread.
     */
    fun preloadWebViewShellOnly(context: Context,
                        appShell: String,

    ) {
        val count = ServiceLoader.findGlobalService<ConfigService>(ConfigService::class)
            .getConfigInt("LP_SQUARE_WARMUP_SHELL_WEBVIEW_COUNT", WebViewPoolPolicy.defaultWarmupShellWebViewCount())
        if (count <= 0) {
            logger.info("preloadWebViewShellOnly count is 0")
            return
        }
        // MutableContextWrapper allows the base context to be swapped later, so the preloaded
        // WebView is not bound for good to the context passed in.
        val contextWrapper = MutableContextWrapper(context)
        val webViewCompat = WebViewCompat(contextWrapper)
        // 配置 WebView
        webViewCompat.configureWebSettings()
        val dispatcher = BridgeDispatcher(webViewCompat)
        val cjWebViewClient = CJWebViewClient(webViewCompat, dispatcher,  false)
        webViewCompat.setWebViewClient(cjWebViewClient)
        // WebViewRenderProcessClient exists only from Android Q (API 29), so older devices get no
        // render-process hook.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 高版本开启 RenderProcessGoneDetail，低版本不支持
            val webRenderProcessClient =
                CandyJarWebViewRenderProcessClient(
                  webViewCompat,
                    "square"
                )
            webViewCompat.setWebViewRenderProcessClient(webRenderProcessClient)
        }
        val chromeClient = CJWebChromeClient(dispatcher)
        webViewCompat.setWebChromeClient(chromeClient)
        // 初始化 WebView
        webViewCompat.setBackgroundColor(context.getColor(android.R.color.transparent))

        // 创建实例
        val instance = FlashAppInstance().apply {
            this.webView = webViewCompat
            this.webViewClient = cjWebViewClient
            this.webChromeClient = chromeClient
            this.registerDispatcher(dispatcher)
            // This observer only logs; nothing else happens on shell load, app load or renderer
            // loss.
            this.lifeCycleObserver = object : FlashAppInstance.LifeCycleObserver {
                override fun onShellLoaded(success: Boolean) {
                    getLogger().info("preloadWebViewShellOnly onShellLoaded: $success")
                }

                override fun onAppLoaded(success: Boolean) {
                    getLogger().info("preloadWebViewShellOnly onAppLoaded: $success")
                }

                override fun onRenderProcessGone() {
                    getLogger().info("preloadWebViewShellOnly onRenderProcessGone")
                }

            }
        }
        // 加载 AppShell
        webViewCompat.loadUrl(appShell)
        // 把 WebView 交给 CJ，让 CJ 去管理
        CandyJarRuntime.register(instance)
        // Loading has only started when the instance is registered, so this log means setup
        // finished, not that the shell page loaded; onShellLoaded reports that.
        logger.info("preloadWebViewShellOnly success: $appShell")
    }

}
