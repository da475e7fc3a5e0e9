/*
 * Intercepts WebView GET requests to official hosts and serves two kinds of resource from a
 * synchronous download: image or file URLs matching the AFTS patterns, and URLs with a GLB
 * extension. handle picks the case, and for internet-search images it may first rewrite the URL
 * using a strategy read from config. requestSync then downloads the URL, reports a monitor event
 * and a perf record, runs a per-case callback with the raw response, and wraps the bytes as a
 * WebView response. The companion's static functions build the event payload and store downloaded
 * bytes through WebResourceFsManager. Config is read again on every request, so nothing is cached
 * between calls.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.loader.handler

import android.support.annotation.Keep
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.core.StreamContext
import com.pelrilia.leopard.chat.conversation.candyjar.loader.MimeTypeCompat
import com.pelrilia.leopard.chat.conversation.candyjar.loader.WebResourceFsManager
import com.pelrilia.leopard.chat.conversation.candyjar.loader.WebViewResourceLoader
import com.pelrilia.leopard.chat.conversation.candyjar.res.ResourceResponse
import com.pelrilia.leopard.chat.conversation.candyjar.util.ResourceDownloader
import com.pelrilia.leopard.chat.conversation.service.monitor.FlashAppPerfMonitor
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.event.EventBuilder
import com.pelrilia.leopard.infra.monitor.api.event.event
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.UrlUtils
import com.pelrilia.leopard.webkit.WebViewCompat
import java.io.ByteArrayInputStream
import java.util.regex.Pattern
import com.pelrilia.leopard.flashapp2.NetworkRequestFunction
import com.pelrilia.leopard.flashapp2.ResourceHandleFunction
import com.pelrilia.leopard.flashapp2.ResourceLoadFunction

/**
 * Implements the PathHandler contract through handle and release. The only fields are the tagged
 * logger and the config service.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product", ExportJarName = "api")
internal class NetworkPathHandler : WebViewResourceLoader.PathHandler {

    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("NetworkPathHandler")
    /**
     * Queried on every request for the timeout and the image strategy, so config changes apply to
     * the next request.
     */
    private val configService = ServiceLoader.findGlobalService(ConfigService::class)

    private fun event(
        success: Boolean,
        originalUrl: String,
        downloadUrl: String,
        cost: Long,
        queryId: String?,
        contentType: String?,
        size: Int,
        code: String
    ) {
        // Defers building the event to NetworkRequestFunction. Its constructor argument order
        // matches the parameters of recordEvent below, which differs from this method's own order
        // (size comes before contentType).
        event(NetworkRequestFunction(success, originalUrl, downloadUrl, cost, size, contentType, queryId, code)::invoke)
    }

    /**
     * Returns null for anything other than a GET to an official host, and for URLs matching
     * neither case. The rewritten download URL is used only by the AFTS branch.
     */
    override fun handle(
        streamContext: StreamContext,
        view: WebViewCompat,
        request: com.pelrilia.leopard.webkit.WebResourceRequest
    ): com.pelrilia.leopard.webkit.WebResourceResponse? {
        val requestUrl = request.url.toString()
        if (request.method != "GET") {
            logger.info("request method is not get:${request.url}")
            return null
        }
        if (!UrlUtils.isOfficialUrlByHost(request.url.host)) {
            logger.info("not official url:${request.url}")
            return null
        }
        // Computed before the branch, so the strategy config is parsed even for requests that end
        // up returning null.
        val downloadUrl = optimizeInternetSearchImageUrlIfNeeded(view, requestUrl)
        return when {
            isAFTSImageUrl(requestUrl) || isAFTSFileUrl(requestUrl) -> {
                requestSync(
                    streamContext = streamContext,
                    view = view,
                    originalUrl = requestUrl,
                    downloadUrl = downloadUrl,
                    request = request,
                    callback = ResourceLoadFunction(downloadUrl, requestUrl, streamContext, view)::invoke
                )
            }

            // The isNotEmpty guard stops an extension-less URL from matching when the GLB
            // extension constant is itself empty.
            MimeTypeCompat.getFileExtensionFromUrl(requestUrl)
                .let { it.isNotEmpty() && MimeTypeCompat.MimeType.GLB.extension == it } -> {
                requestSync(
                    streamContext = streamContext,
                    view = view,
                    originalUrl = requestUrl,
                    downloadUrl = requestUrl,
                    request = request,
                    callback = ResourceHandleFunction(view, requestUrl)::invoke
                )
            }

            else -> null
        }
    }

    /**
     * Blocks the calling thread for the whole download. The callback runs on both success and
     * failure with the raw ResourceResponse, and the caller handles the null return on failure.
     */
    private fun requestSync(
        streamContext: StreamContext,
        view: WebViewCompat,
        originalUrl: String,
        downloadUrl: String,
        request: com.pelrilia.leopard.webkit.WebResourceRequest,
        callback: (ResourceResponse) -> Unit
    ): com.pelrilia.leopard.webkit.WebResourceResponse? {
        // Used only after the download finishes, to classify the event. The value is in
        // milliseconds and defaults to 15000.
        val timeout =
            configService.getConfigInt("candyJar_network_res_timeout", 15000)
        val start = System.currentTimeMillis()

        val response = ResourceDownloader.downloadResource(
            view.context,
            downloadUrl,
            request.requestHeaders
        )
        if (response.success && response.byteArray != null) {
            // For example, "text/html; charset=\"UTF-8\"" yields UTF-8. A content type with no
            // charset gives an empty string, which becomes null.
            val encoding = response.contentType?.substringAfter("charset=", "")
                ?.substringBefore(';')?.trim()?.trim('"')?.takeIf { it.isNotEmpty() }
            val costTime = System.currentTimeMillis() - start

            // Downloads slower than the configured timeout are reported as failures
            if (costTime >= timeout) {
                event(
                    false,
                    originalUrl,
                    downloadUrl,
                    costTime,
                    streamContext.queryId,
                    response.contentType,
                    response.byteArray?.size ?: -1,
                    response.code.toString()
                )
            } else {
                event(
                    true,
                    originalUrl,
                    downloadUrl,
                    costTime,
                    streamContext.queryId,
                    response.contentType,
                    response.byteArray?.size ?: -1,
                    response.code.toString()
                )
            }
            // Timing here covers only the download and event reporting. The callback runs
            // afterwards and is not included.
            FlashAppPerfMonitor.recordResource(
                streamContext.queryId,
                streamContext.monitorKey,
                originalUrl,
                response.byteArray,
                start,
                System.currentTimeMillis(),
                true,
                "network",
                response.code.toString()
            )
            // Runs before the response is built, so any file saving finishes before WebView
            // receives the stream.
            callback.invoke(response)
            logger.info("success：contentType=${response.contentType},code=${response.code},originalUrl=${originalUrl},downloadUrl=${downloadUrl},cost=${System.currentTimeMillis() - start}ms")
            // The reason phrase is always "OK", whatever status code the download returned.
            return com.pelrilia.leopard.webkit.WebResourceResponse(
                response.contentType,
                encoding,
                response.code,
                "OK",
                response.headers,
                ByteArrayInputStream(response.byteArray!!)
            )
        } else {
            logger.error("originalUrl=${request.url}, downloadUrl=${downloadUrl} download failed")
            val costTime = System.currentTimeMillis() - start
            // On failure the URL's file extension is passed in the contentType slot of the event.
            val fileExtension = MimeTypeCompat.getFileExtensionFromUrl(originalUrl)
            event(
                false,
                originalUrl,
                downloadUrl,
                costTime,
                streamContext.queryId,
                fileExtension,
                -1,
                response.code.toString()
            )
            FlashAppPerfMonitor.recordResource(
                streamContext.queryId,
                streamContext.monitorKey,
                originalUrl,
                response.byteArray,
                start,
                System.currentTimeMillis(),
                false,
                "network",
                response.code.toString()
            )
            callback.invoke(response)
            return null
        }
    }

    private fun isAFTSImageUrl(url: String): Boolean {
        return IMAGE_URL_PATTERN.matcher(url).matches()
    }

    private fun isAFTSFileUrl(url: String): Boolean {
        return FILE_URL_PATTERN.matcher(url).matches()
    }

    /**
     * Only URLs whose first path segment after the host is a configured biz type and that end in
     * /original (optionally followed by a query or fragment) qualify.
     */
    private fun isInternetSearchOriginalImageUrl(
        url: String,
        strategy: InternetSearchImageAftsStrategy
    ): Boolean {
        val matcher = INTERNET_SEARCH_IMAGE_PATTERN.matcher(url)
        if (!matcher.matches()) {
            return false
        }
        // Lowercased so that the comparison is case-insensitive against the strategy's lowercased
        // set.
        val bizType = matcher.group(1)?.lowercase()
        return bizType != null && strategy.bizTypes.contains(bizType)
    }

    /**
     * A blank config value, JSON that parses to null, or any exception falls back to the class
     * defaults: enabled, width on, and no quality or format. These defaults differ from the
     * default JSON string.
     */
    private fun loadInternetSearchImageAftsStrategy(): InternetSearchImageAftsStrategy {
        val raw = configService.getConfigString(
            ConfigConst.LP_CANDYJAR_INTERNET_SEARCH_IMAGE_AFTS_STRATEGY,
            DEFAULT_INTERNET_SEARCH_IMAGE_AFTS_STRATEGY
        )
        if (raw.isNullOrBlank()) {
            return InternetSearchImageAftsStrategy()
        }
        return try {
            val json = JSON.parseObject(raw) ?: return InternetSearchImageAftsStrategy()
            // Only values from 1 to 100 are kept. "70" gives 70, while "0", "150" or "abc" give
            // null, which drops the quality rule.
            val quality = json.getString("quality")
                ?.toIntOrNull()
                ?.takeIf { it in 1..100 }
            // ".WEBP" normalizes to "webp". A format outside ALLOWED_AFTS_FORMATS becomes null.
            val format = json.getString("format")
                ?.trim()
                ?.lowercase()
                ?.removePrefix(".")
                ?.takeIf { it in ALLOWED_AFTS_FORMATS }
            // A missing array, or one whose entries are all blank, falls back to
            // DEFAULT_SUPPORTED_BIZ_TYPES.
            val configuredBizTypes = json.getJSONArray("bizTypes")
                ?.mapNotNull { it?.toString()?.trim()?.lowercase() }
            InternetSearchImageAftsStrategy(
                enable = if (json.containsKey("enable")) json.getBooleanValue("enable") else true,
                width = if (json.containsKey("width")) json.getBooleanValue("width") else true,
                quality = quality,
                format = format,
                bizTypes = configuredBizTypes?.filter { it.isNotEmpty() }?.toSet()
                    ?.takeIf { it.isNotEmpty() }
                    ?: DEFAULT_SUPPORTED_BIZ_TYPES

            )
        } catch (e: Exception) {
            logger.error("loadInternetSearchImageAftsStrategy parse error,raw=$raw", e)
            InternetSearchImageAftsStrategy()
        }
    }

    /**
     * Returns the URL unchanged unless it matches, the strategy is enabled, and at least one rule
     * applies.
     */
    private fun optimizeInternetSearchImageUrlIfNeeded(
        view: WebViewCompat,
        url: String
    ): String {
        val strategy = loadInternetSearchImageAftsStrategy()
        if (!isInternetSearchOriginalImageUrl(url, strategy)) {
            return url
        }
        if (!strategy.enable) {
            logger.info("skip optimize internetsearch image url because strategy disabled,url=$url")
            return url
        }
        // lastIndexOf picks the final "/original" when the URL contains that text more than once.
        val originalTokenIndex = url.lastIndexOf("/original")
        if (originalTokenIndex < 0) {
            return url
        }

        // Replaces the "/original" segment with the AFTS rules, e.g. "/360w_70q.webp"
        val transformations = mutableListOf<String>()
        if (strategy.width) {
            val density = DisplayUtils.getDensity(view.context)
            // Converts the WebView's pixel width to dp, rounding up. For example, 1080 px at
            // density 3.0 gives 360, so "360w" is added. A zero width skips the rule.
            val widthDp = Math.ceil((view.width / density).toDouble()).toInt().coerceAtLeast(0)
            if (widthDp > 0) {
                transformations.add("${widthDp}w")
            } else {
                logger.info("skip width strategy because webView width is invalid,url=$url,width=${view.width},density=$density")
            }
        }
        strategy.quality?.let { quality ->
            transformations.add("${quality}q")
        }
        // With the default config (width false, quality 70, format webp), "…/abc/original?x=1"
        // becomes "…/abc/70q.webp?x=1".
        val aftsSuffix = strategy.format?.let { ".$it" }.orEmpty()
        if (transformations.isEmpty() && aftsSuffix.isEmpty()) {
            logger.info("skip optimize internetsearch image url because no valid afts rule,url=$url")
            return url
        }

        val prefix = url.substring(0, originalTokenIndex)
        val suffix = url.substring(originalTokenIndex + "/original".length)
        // Any query or fragment after "/original" is carried over unchanged in suffix.
        val newUrl = "$prefix/${transformations.joinToString("_")}$aftsSuffix$suffix"
        logger.info("optimize internetsearch image url,requestUrl=$url, downloadUrl=$newUrl,strategy=$strategy")
        return newUrl
    }

    /**
     * Does nothing, since the handler keeps no per-request state.
     */
    override fun release() {

    }

    /**
     * Holds the parsed strategy config. Every field has a default, so a partial or failed parse
     * still yields a usable value.
     */
    @Keep
    private data class InternetSearchImageAftsStrategy(
        val enable: Boolean = true,
        val width: Boolean = true,
        val quality: Int? = null,
        val format: String? = null,
        val bizTypes: Set<String> = DEFAULT_SUPPORTED_BIZ_TYPES
    )

    companion object {
        /**
         * Config fallback used when the key is absent. Here width is off, unlike the class
         * default.
         */
        private const val DEFAULT_INTERNET_SEARCH_IMAGE_AFTS_STRATEGY =
            """{"enable":true,"width":false,"quality":70,"format":"webp"}"""
        private val FILE_URL_PATTERN =
            Pattern.compile("^https://media\\.cdn\\.example(/[^/]+)*/afts/file/.*")
        private val IMAGE_URL_PATTERN =
            Pattern.compile("^https://media\\.cdn\\.example(/[^/]+)*/afts/img/.*")
        /**
         * Group 1 captures exactly one path segment, which is used as the biz type. The other two
         * patterns allow any number of segments before /afts.
         */
        private val INTERNET_SEARCH_IMAGE_PATTERN =
            Pattern.compile("^https://media\\.cdn\\.example/([^/]+)/afts/img/.*/original([?#].*)?$")
        private val ALLOWED_AFTS_FORMATS = setOf("jpg", "webp", "bmp", "png", "gif", "wbmp", "src")
        private val DEFAULT_SUPPORTED_BIZ_TYPES =
            setOf("internetsearch_pic", "internetsearch_picsh")

        /**
         * Fills the supplied builder with a fixed event id and a JSON object of the download
         * details. It returns Unit typed as Any.
         */
        @JvmStatic
        fun recordEvent(success: Boolean, originalUrl: String, downloadUrl: String, cost: Long, size: Int, contentType: String?, queryId: String?, code: String, builder: EventBuilder): Any {
            builder.eventId = "10101818"
            val json = JSONObject()
            json.put("success", success)
            json.put("url", originalUrl)
            json.put("downloadUrl", downloadUrl)
            json.put("costTime", cost)
            json.put("size", size)
            json.put("contentType", contentType)
            json.put("queryId", queryId)
            json.put("code", code)
            builder.params = json
            return Unit
        }

        /**
         * Stores the bytes under the original request URL, not the rewritten download URL, so
         * later lookups by the page's URL find them. Failed or empty responses are ignored.
         */
        @JvmStatic
        fun saveResourceFile(downloadUrl: String, requestUrl: String, streamContext: StreamContext, view: WebViewCompat, response: ResourceResponse): Any {
            if (response.success && response.byteArray != null) {
                // Only these two spellings of the header are checked.
                var mimeType = response.headers["Content-Type"]
                if (mimeType == null) {
                    mimeType = response.headers["content-type"]
                }
                // Fall back to the extension of the download url first, then the requested one
                if (TextUtils.isEmpty(mimeType)) {
                    mimeType = MimeTypeCompat.getMimeTypeFromUrl(downloadUrl)
                        ?: MimeTypeCompat.getMimeTypeFromUrl(requestUrl)
                        ?: "other"
                }
                // mimeType cannot be null here, because the last fallback is the literal "other".
                WebResourceFsManager.saveFile(
                    streamContext,
                    view.context,
                    requestUrl,
                    mimeType!!,
                    response.byteArray!!
                )
            }
            return Unit
        }

        /**
         * Always stores the file with the GLB content type, whatever the response headers say, and
         * only when the download succeeded with a body.
         */
        @JvmStatic
        fun saveSharedResource(view: WebViewCompat, requestUrl: String, response: ResourceResponse): Any {
            if (response.success && response.byteArray != null) {
                WebResourceFsManager.saveSharedFile(
                    view.context,
                    requestUrl,
                    MimeTypeCompat.MimeType.GLB.contentType,
                    response.byteArray!!
                )
            }
            return Unit
        }
    }
}
