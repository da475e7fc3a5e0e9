/*
 * Serves package pages and their style and script files to the WebView for official hosts. The
 * disk cache under flash_app/ is tried first; for HTML the fallbacks are a bundled shell template,
 * an in-memory download stream, and finally a blocking network fetch. Query and fragment are
 * stripped before any lookup, so cache entries and monitor records ignore them. Every response
 * served here is reported to FlashAppPerfMonitor with its source (disk, local, memory or network).
 * The companion's cacheStyleOrScript and cacheHtmlResource write successful bodies into that same
 * cache.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.loader.handler

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.core.StreamContext
import com.pelrilia.leopard.chat.conversation.candyjar.loader.MimeTypeCompat
import com.pelrilia.leopard.chat.conversation.candyjar.loader.WebResourceFsManager
import com.pelrilia.leopard.chat.conversation.candyjar.loader.WebViewResourceLoader
import com.pelrilia.leopard.chat.conversation.candyjar.res.ResourceResponse
import com.pelrilia.leopard.chat.conversation.candyjar.util.ResourceDownloader
import com.pelrilia.leopard.chat.conversation.service.monitor.FlashAppPerfMonitor
import com.pelrilia.leopard.flashApp.fragment.square.render.FlashAppLoader
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UrlUtils
import com.pelrilia.leopard.webkit.WebResourceRequest
import com.pelrilia.leopard.webkit.WebResourceResponse
import com.pelrilia.leopard.webkit.WebViewCompat
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.IOException
import com.pelrilia.leopard.flashapp2.FlashAppBoundPathSupplier
import com.pelrilia.leopard.flashapp2.FlashAppDefaultPathSupplier
import com.pelrilia.leopard.flashapp2.FlashAppPackageRefreshSupplier
import com.pelrilia.leopard.flashapp2.FlashAppPathFunction
import com.pelrilia.leopard.flashapp2.FlashAppPathMapper
import com.pelrilia.leopard.flashapp2.FlashAppPathRunnable
import com.pelrilia.leopard.flashapp2.FlashAppRefreshHostsSupplier
import com.pelrilia.leopard.flashapp2.FlashAppResponseHandler
import com.pelrilia.leopard.flashapp2.FlashAppResponseMapper

/**
 * The companion functions repeat these keys and default hosts as string literals, so a change here
 * must be mirrored there.
 */
private const val PACKAGE_HTML_CACHE_REFRESH_ENABLE_KEY = "LP_PACKAGE_HTML_CACHE_REFRESH_ENABLE"
private const val PACKAGE_HTML_CACHE_REFRESH_HOST_LIST_KEY = "LP_PACKAGE_HTML_CACHE_REFRESH_HOST_LIST"
private const val DEFAULT_PACKAGE_HTML_CACHE_REFRESH_HOSTS = "render.sample-content.example,open.sample-content.example"
private const val RENDER_USER_ID_HEADER = "x-render-uid"

/**
 * A single process-wide concurrent set, passed to every refresher built by
 * resolveHtmlCacheRefresher, so all handler instances share it.
 */
private val packageHtmlRefreshingUrls = ConcurrentHashMap.newKeySet<String>()

/**
 * HTML 渲染期可走 streaming 桥接（见 handle 中 FlashAppLoader.openDownloadStream 调用处）
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
/**
 * enablePackageHtmlCacheRefresh lets a caller turn HTML cache refresh off for this instance;
 * isPackageHtmlCacheRefreshEnabled combines it with the config switch.
 */
class FlashAppPathHandler(
    private val enablePackageHtmlCacheRefresh: Boolean = true,
) : WebViewResourceLoader.PathHandler {

    private val logger = ServiceLoader
        .findGlobalService(Logger::class)
        .tag("FlashAppPathHandler")

    // Resolved on first use and then cached for the lifetime of this handler.
    @Suppress("UNCHECKED_CAST")
    private val configService: ConfigService by lazy(FlashAppDefaultPathSupplier() as () -> ConfigService)

    // Built from this handler on first use, which in handle happens only on an HTML disk hit.
    @Suppress("UNCHECKED_CAST")
    private val packageHtmlCacheRefresher: PackageHtmlCacheRefresher by lazy(FlashAppBoundPathSupplier(this) as () -> PackageHtmlCacheRefresher)

    // Branches on the extension of the query-free URL: css or js, html, or anything else, which
    // returns null. For HTML the order is disk cache, shell template, bridge stream, then network,
    // and each hit returns before later sources are touched.
    @Throws(IOException::class, InterruptedException::class)
    override fun handle(
        streamContext: StreamContext,
        view: WebViewCompat, request: WebResourceRequest
    ): WebResourceResponse? {

        val url = request.url

        val host = url.host

        // The preview host is rejected before the official-host check, so preview pages are never
        // served here even if that host counts as official.
        if (host.equals(PREVIEW_LINGGUANGCONTENT_HOST, ignoreCase = true)) {
            logger.info("skip preview sample-content url:$url")
            return null
        }
        if (!UrlUtils.isOfficialUrlByHost(host)) {
            logger.info("not official url:$url")
            return null
        }
        // Example: a page URL with ?a=1#top and the same URL without them give the same builtUrl,
        // so both share one cache file and one monitor entry.
        val uri = url.buildUpon()
            .clearQuery()
            .fragment(null)
            .build()
        val builtUrl = uri.toString()
        val fileExtension = MimeTypeCompat.getFileExtensionFromUrl(builtUrl)
        // URLs without a file extension, such as bare paths, are not handled.
        if (fileExtension.isEmpty()) {
            return null
        }
        if (fileExtension == MimeTypeCompat.MimeType.CSS.extension || fileExtension == MimeTypeCompat.MimeType.JS.extension) {
            // The switch is checked before the disk lookup, so turning it off bypasses even files
            // already cached.
            if (!FlashAppLoader.isAppShellAssetsEnabled()) {
                logger.info("appShell assets cache disabled by config, fallback to network, url: $builtUrl")
                return null
            }
            // A zero-length cache file counts as a miss and falls through to the network paths.
            val file = WebResourceFsManager.readFile("flash_app/", view.context, builtUrl)
            if (file != null && file.exists() && file.length() > 0) {
                // Timing covers only opening the file; the body is read later from the returned
                // stream.
                val beginTime = System.currentTimeMillis()
                val contentType = when (fileExtension) {
                    MimeTypeCompat.MimeType.CSS.extension -> MimeTypeCompat.MimeType.CSS.contentType
                    else -> MimeTypeCompat.MimeType.JS.contentType
                }
                val crossOriginHead = HashMap<String, String>().apply {
                    put("Access-Control-Allow-Origin", "*")
                    put("Access-Control-Allow-Methods", "GET, POST, OPTIONS")
                    put("Access-Control-Allow-Headers", "Content-Type")
                    put("Content-Type", contentType)
                    put("Cache-Control", "no-cache")
                }
                logger.info("handle local $fileExtension success, url: $builtUrl")
                val inputStream = FileInputStream(file)
                FlashAppPerfMonitor.recordResource(
                    streamContext.queryId,
                    streamContext.monitorKey,
                    builtUrl,
                    null,
                    beginTime,
                    System.currentTimeMillis(),
                    true,
                    "disk",
                    "200"
                )
                val charset = MimeTypeCompat.getEncodingByMimeType(contentType)
                return WebResourceResponse(
                    contentType,
                    charset,
                    200,
                    "OK",
                    crossOriginHead,
                    inputStream
                )
            }

            // Read fresh on every cache miss. When it is on, only resources the monitor tracks for
            // this query are fetched natively; all others return null.
            val configEnable = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(
                "LP_FLASHAPP_MONITOR_RESOURCE_NATIVE_FETCH_ENABLE",
                true
            )
            if (configEnable && FlashAppPerfMonitor.isMonitoredResource(
                    streamContext.queryId,
                    streamContext.monitorKey,
                    builtUrl
                )
            ) {
                logger.info("$fileExtension not in local cache, request monitored resource by network, url: $builtUrl")
                // Blocks the calling thread for the download. The mapper callback receives the
                // ResourceResponse on both success and failure.
                return requestSync(
                    streamContext,
                    view, builtUrl, request,
                    FlashAppResponseMapper(fileExtension, view, builtUrl)::invoke
                )
            }

            logger.info("${fileExtension} not in local cache, fallback to network, url: $builtUrl")
            return null

        } else if (MimeTypeCompat.MimeType.HTML.extension == fileExtension) {
            val file = WebResourceFsManager.readFile(
                "flash_app/",
                view.context,
                builtUrl
            )
            // Same disk rule as for scripts: the file must exist and be non-empty.
            if (file != null && file.exists() && file.length() > 0) {
                val beginTime = System.currentTimeMillis()
                val htmlContentType = MimeTypeCompat.MimeType.HTML.contentType
                val crossOriginHead = HashMap<String, String>().apply {
                    put("Access-Control-Allow-Origin", "*")
                    put("Access-Control-Allow-Methods", "GET, POST, OPTIONS")
                    put("Access-Control-Allow-Headers", "Content-Type")
                    put("Content-Type", htmlContentType)
                    put("Cache-Control", "no-cache")
                }
                logger.info("handle local flash app success,url:$builtUrl")
                val inputStream = FileInputStream(file)
                // Called before the disk response is returned, with the original request headers
                // and the cached file. Whether a refresh actually happens is decided inside the
                // refresher.
                packageHtmlCacheRefresher.refreshIfNeeded(
                    view.context,
                    builtUrl,
                    request.requestHeaders,
                    file
                )
                FlashAppPerfMonitor.recordResource(
                    streamContext.queryId, streamContext.monitorKey, builtUrl,
                    null, beginTime, System.currentTimeMillis(), true, "disk", "200"
                )
                val charsetname = MimeTypeCompat.getEncodingByMimeType(htmlContentType)
                return WebResourceResponse(
                    htmlContentType,
                    charsetname,
                    200,
                    "OK",
                    crossOriginHead,
                    inputStream
                )
            }

            // Fallback: 壳模板本地兜底（assets 中的 candyJar/res/app-shell.html）
            // 降级开关为 true（默认 true）→ 返回本地模板；若为 false，直接落到后续分支
            if (configService.getConfigBoolean("CJ_APP_DEFAULT_SHELL", true)
                && builtUrl.endsWith("app-shell.html")
            ) {
                // Only URLs ending in app-shell.html reach this branch; other HTML misses skip
                // straight to the bridge or network.
                val htmlContentType = MimeTypeCompat.MimeType.HTML.contentType
                val crossOriginHead = HashMap<String, String>().apply {
                    put("Access-Control-Allow-Origin", "*")
                    put("Access-Control-Allow-Methods", "GET, POST, OPTIONS")
                    put("Access-Control-Allow-Headers", "Content-Type")
                    put("Content-Type", htmlContentType)
                    put("Cache-Control", "no-cache")
                }
                logger.info("use local app-shell.html,url:$builtUrl")
                val beginTime = System.currentTimeMillis()
                // assets.open throws IOException if the template is missing. handle declares that
                // exception rather than catching it.
                val inputStream = view.context.assets.open("candyJar/res/app-shell.html")
                FlashAppPerfMonitor.recordResource(
                    streamContext.queryId, streamContext.monitorKey, builtUrl,
                    null, beginTime, System.currentTimeMillis(), true, "local", "200"
                )
                val charsetname = MimeTypeCompat.getEncodingByMimeType(htmlContentType)
                return WebResourceResponse(
                    htmlContentType,
                    charsetname,
                    200,
                    "OK",
                    crossOriginHead,
                    inputStream
                )
            }

            // 配置开关：关闭时不走 openDownloadStream 入口，直接退回 requestSync
            if (FlashAppLoader.isHtmlBridgeEnabled()) {
                // A null stream falls through to requestSync, the same path taken when the bridge
                // is off.
                val webResourceStream = FlashAppLoader.openDownloadStream(builtUrl)
                if (webResourceStream != null) {
                    logger.info("webResourceStream completed ${webResourceStream.isFullyRead},${webResourceStream.cachedBytes?.size},url:${builtUrl}")
                    // Recorded only when the stream already holds bytes. Begin and end are both
                    // the current time, so the recorded duration is about zero.
                    webResourceStream.cachedBytes?.let {
                        FlashAppPerfMonitor.recordResource(
                            streamContext.queryId, streamContext.monitorKey,
                            builtUrl, it, System.currentTimeMillis(), System.currentTimeMillis(), true,
                            "memory", "200"
                        )
                    }
                    val htmlContentType = MimeTypeCompat.MimeType.HTML.contentType
                    val crossOriginHead = HashMap<String, String>().apply {
                        put("Access-Control-Allow-Origin", "*")
                        put("Access-Control-Allow-Methods", "GET, POST, OPTIONS")
                        put("Access-Control-Allow-Headers", "Content-Type")
                        put("Content-Type", htmlContentType)
                        put("Cache-Control", "no-cache")
                    }
                    val charset = MimeTypeCompat.getEncodingByMimeType(htmlContentType)
                    return WebResourceResponse(
                        htmlContentType,
                        charset,
                        200,
                        "OK",
                        crossOriginHead,
                        webResourceStream
                    )
                }
            } else {
                logger.info("html bridge disabled by config, fallback to direct request, url:$builtUrl")
            }
            // Adds the account user id header to the request's header map before the fetch; a null
            // map skips this step.
            val headers = request.requestHeaders as? MutableMap<String, String>
            headers?.put("x-render-uid", AccountManagerService.getAlipayUserId())
            return requestSync(
                streamContext,
                view, builtUrl, request,
                FlashAppResponseHandler(view, builtUrl)::invoke
            )

        } else {
            return null
        }
    }

    // Downloads synchronously through ResourceDownloader with the request's headers. The callback
    // runs before the response is built, so any caching it does finishes before the WebView reads
    // the body. On failure the callback still runs and null is returned. On success the server's
    // content type, code and headers pass through with a null encoding and a fixed OK reason
    // phrase.
    private fun requestSync(
        streamContext: StreamContext,
        view: WebViewCompat, url: String,
        request: WebResourceRequest,
        callback: (ResourceResponse) -> Unit
    ): WebResourceResponse? {
        val timeout = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigInt("candyJar_network_res_timeout", 15_000)

        val startDownTime = System.currentTimeMillis()
        val headers = request.requestHeaders

        val response = ResourceDownloader.downloadResource(
            view.context, url, headers
        )

        if (response.success && response.byteArray != null) {
            val encoding: String? = null
            val costTime = System.currentTimeMillis() - startDownTime
            if (costTime >= timeout) {
                response.byteArray
            }
            callback.invoke(response)
            FlashAppPerfMonitor.recordResource(
                streamContext.queryId, streamContext.monitorKey, url,
                response.byteArray, startDownTime, System.currentTimeMillis(), true, "network",
                "${response.code}"
            )
            logger.info("success：contentType=${response.contentType},code=${response.code},url=$url,cost=${System.currentTimeMillis() - startDownTime}ms")

            // 返回资源
            return WebResourceResponse(
                response.contentType,
                encoding,
                response.code,
                "OK",
                response.headers,
                ByteArrayInputStream(response.byteArray!!)
            )
        } else {
            // Logs request.url, which still carries the query, while the monitor record uses the
            // stripped url.
            logger.error("url=${request.url} download failed")
            FlashAppPerfMonitor.recordResource(
                streamContext.queryId, streamContext.monitorKey, url,
                null, startDownTime, System.currentTimeMillis(), false, "network",
                "${response.code}"
            )
            callback.invoke(response)
            return null
        }
    }

    override fun release() {
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        /**
         * Compared case-insensitively against the request host in handle.
         */
        private const val PREVIEW_LINGGUANGCONTENT_HOST = "preview.sample-content.example"

        /**
         * Looks up the global config service on each call.
         */
        @JvmStatic
        fun resolveConfigService(): ConfigService = ServiceLoader.findGlobalService(ConfigService::class)

        /**
         * Wires a refresher to this handler's settings and logger and to the shared refreshing
         * set. The user id lambda reads the account each time it is invoked.
         */
        @JvmStatic
        fun resolveHtmlCacheRefresher(handler: FlashAppPathHandler): PackageHtmlCacheRefresher =
            PackageHtmlCacheRefresher(
                FlashAppPackageRefreshSupplier(handler) as () -> Boolean,
                FlashAppRefreshHostsSupplier(handler) as () -> String,
                FlashAppPathMapper()::invoke,
                FlashAppPathFunction() as (Context, String, Map<String, String>) -> ResourceResponse,
                { AccountManagerService.getAlipayUserId() },
                handler.logger::info,
                handler.logger::error,
                packageHtmlRefreshingUrls
            )

        /**
         * True only when both the constructor flag and the config key are true; the config default
         * is true.
         */
        @JvmStatic
        fun isPackageHtmlCacheRefreshEnabled(handler: FlashAppPathHandler): Boolean =
            handler.enablePackageHtmlCacheRefresh &&
                handler.configService.getConfigBoolean("LP_PACKAGE_HTML_CACHE_REFRESH_ENABLE", true)

        /**
         * Returns the raw comma-separated host string; splitting it is left to the caller.
         */
        @JvmStatic
        fun getRefreshHostList(handler: FlashAppPathHandler): String =
            handler.configService.getConfigString(
                "LP_PACKAGE_HTML_CACHE_REFRESH_HOST_LIST",
                "render.sample-content.example,open.sample-content.example"
            )

        /**
         * Submits the task to the IO executor and returns Unit without waiting for it.
         */
        @JvmStatic
        fun runInBackground(task: Function0<*>): Any {
            ServiceLoader.findGlobalService(TaskExecutor::class)
                .with(TaskType.IO)
                .execute(FlashAppPathRunnable(task))
            return Unit
        }

        /**
         * Runs the task on the calling thread, the synchronous counterpart of runInBackground.
         */
        @JvmStatic
        fun runTask(task: Function0<*>) {
            task()
        }

        /**
         * Thin wrapper that forwards its arguments to ResourceDownloader unchanged.
         */
        @JvmStatic
        fun downloadResource(context: Context, url: String, headers: Map<String, String>): ResourceResponse =
            ResourceDownloader.downloadResource(context, url, headers)

        // On a successful fetch the body is written to the cache, so the next load of
        // this URL takes the disk branch in handle.
        @JvmStatic
        fun cacheStyleOrScript(fileExtension: String, view: WebViewCompat, builtUrl: String, response: ResourceResponse): Any {
            if (response.success && response.byteArray != null) {
                // Any extension other than css is saved with the JS type, so callers should pass
                // only css or js.
                val contentType = when (fileExtension) {
                    MimeTypeCompat.MimeType.CSS.extension -> MimeTypeCompat.MimeType.CSS.contentType
                    else -> MimeTypeCompat.MimeType.JS.contentType
                }
                WebResourceFsManager.saveFile(
                    "flash_app/",
                    view.context, builtUrl, contentType,
                    response.byteArray!!
                )
            }
            return Unit
        }

        @JvmStatic
        fun cacheHtmlResource(view: WebViewCompat, builtUrl: String, response: ResourceResponse): Any {
            // Failed or body-less responses write nothing, so any older cached file for this URL
            // stays in place.
            if (response.success && response.byteArray != null) {
                val contentType = MimeTypeCompat.MimeType.HTML.contentType
                WebResourceFsManager.saveFile(
                    "flash_app/",
                    view.context, builtUrl, contentType,
                    response.byteArray!!
                )
            }
            return Unit
        }
    }
}
