/*
 * Intercepts WebView resource requests. shouldInterceptRequest first answers any http or https
 * request to google.com or its subdomains with an empty 403 response while a config switch is on.
 * Then, for hosts matching the configured domain, it offers the request to path handlers in
 * registration order, and the first non-null response wins. The Builder collects the domain and
 * two parallel lists of paths and handlers, and the loader keeps the same list objects.
 * attachContext must be called before a matching request reaches a handler, because each handler
 * receives the stored StreamContext.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.loader

import android.net.Uri
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.core.StreamContext
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebResourceRequest
import com.pelrilia.leopard.webkit.WebResourceResponse
import com.pelrilia.leopard.webkit.WebViewCompat
import java.io.ByteArrayInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Locale

/**
 * web资源加载器，用于加载web页面中的资源
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class WebViewResourceLoader(builder: Builder) {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("WebViewResourceLoader")
    private val configService = ServiceLoader.findGlobalService(ConfigService::class)
    /**
     * Read only when a handler is called, inside the try, so if it was never attached the access
     * throws and is logged like a handler failure.
     */
    private lateinit var streamContext: StreamContext
    private val domain = builder.domain
    /**
     * Index-aligned with interceptPaths: handler i serves path i.
     */
    private val pathHandlers = builder.pathHandlers
    private val interceptPaths = builder.interceptPaths

    fun attachContext(streamContext: StreamContext) {
        this.streamContext = streamContext
    }

    /**
     * A new empty stream is built on each call, so responses never share a read position.
     */
    fun createBlockedResponse(): WebResourceResponse {
        return WebResourceResponse(
            "text/plain",
            "utf-8",
            HttpURLConnection.HTTP_FORBIDDEN,
            "Blocked",
            mapOf("Content-Type" to "text/plain"),
            ByteArrayInputStream(ByteArray(0)),
        )
    }

    /**
     * Expects a host that is already lowercased with no trailing dot; "mail.google.com" matches
     * while "notgoogle.com" does not.
     */
    fun isGoogleHost(normalizedHost: String): Boolean {
        return normalizedHost == "google.com" ||
            normalizedHost.endsWith(".google.com")
    }

    fun maybeBlockGoogleRequest(requestUrl: Uri, request: WebResourceRequest): WebResourceResponse? {
        // The default passed is true, so blocking stays on unless the switch is explicitly turned
        // off.
        val switchEnabled = configService.getConfigBoolean(ConfigConst.LP_WEBVIEW_GOOGLE_RESOURCE_BLACKLIST_ENABLE, true)
        if (!switchEnabled) {
            return null
        }

        // Returning null lets the request go on to domain handling, so non-web schemes such as
        // file or data are never blocked.
        val scheme = normalizeScheme(requestUrl) ?: return null
        if (scheme != "http" && scheme != "https") return null

        val normalizedHost = normalizeHost(requestUrl) ?: return null
        if (!isGoogleHost(normalizedHost)) {
            return null
        }

        logger.info(
            "blocked google web resource," +
                "host=$normalizedHost," +
                "scheme=$scheme," +
                "path=${requestUrl.path.orEmpty()}," +
                "mainFrame=${request.isForMainFrame()}," +
                "switchEnabled=$switchEnabled",
        )
        return createBlockedResponse()
    }

    /**
     * "Maps.Google.COM." becomes "maps.google.com"; an empty host or any exception gives null,
     * which skips blocking.
     */
    fun normalizeHost(requestUrl: Uri): String? = try {
        requestUrl.host
            ?.lowercase(Locale.ROOT)
            ?.removeSuffix(".")
            ?.takeIf { it.isNotEmpty() }
    } catch (e: Exception) {
        null
    }

    fun normalizeScheme(requestUrl: Uri): String? = try {
        requestUrl.scheme?.lowercase(Locale.ROOT)
    } catch (e: Exception) {
        null
    }

    fun shouldInterceptRequest(
        view: WebViewCompat,
        request: WebResourceRequest,
    ): WebResourceResponse? {
        // If the URL cannot be read, nothing is intercepted and the WebView loads the resource
        // itself.
        val url = try {
            request.url
        } catch (e: Exception) {
            logger.error("failed to get request url", e)
            return null
        }
        maybeBlockGoogleRequest(url, request)?.let {
            return it
        }
        // A domain of "*" accepts every host, even a null one. Otherwise the host must equal
        // the domain or be a subdomain of it. Google blocking above runs first, so it also covers hosts outside
        // this domain.
        val host = url.host
        // With domain "a.com", both "a.com" and "m.a.com" match but "evila.com" does not. With a
        // leading-dot domain such as ".a.com", the last clause matches "m.a.com".
        if ((host != null && (host == domain || host.endsWith(".$domain") ||
                (domain.startsWith(".") && host.endsWith(domain)))) || domain == "*") {
            // Taken before the loop, so the logged cost also includes time spent in earlier
            // handlers that declined.
            val startTime = System.currentTimeMillis()
            for ((index, path) in interceptPaths.withIndex()) {
                val response = try {
                    // "/" matches every path. Other paths must equal url.path exactly, with the
                    // query excluded. A null from a handler moves on to the next entry.
                    if (path == "/") {
                        pathHandlers[index].handle(streamContext, view, request) ?: continue
                    } else if (url.path == path) {
                        pathHandlers[index].handle(streamContext, view, request) ?: continue
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    // A throwing handler is logged and treated as declining, so later handlers
                    // still get a chance.
                    logger.error("handle request by ${pathHandlers[index].javaClass.simpleName} error", e)
                    null
                }
                if (response != null) {
                    val costTime = System.currentTimeMillis() - startTime
                    logger.info("handle request by ${pathHandlers[index].javaClass.simpleName},url=$url,cost=${costTime}ms")
                    return response
                } else {
                    continue
                }
            }
            // Reached when no handler answered; returning null lets the WebView load the resource
            // normally.
            logger.info("no handle request. url=$url")
        }
        return null
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class Builder {
        /**
         * The loader constructor reads this, so setDomain must be called before build() or build
         * throws.
         */
        internal lateinit var domain: String
        internal val interceptPaths: MutableList<String> = ArrayList()
        internal val pathHandlers: MutableList<PathHandler> = ArrayList()

        fun setDomain(domain: String) = apply {
            this.domain = domain
        }

        /**
         * @param path Uri地址Path部分
         */
        fun addPathHandler(path: String = "/", pathHandler: PathHandler) = apply {
            // Both lists grow together to keep their indices aligned; duplicate paths are allowed,
            // and the earlier one is tried first.
            this.interceptPaths.add(path)
            this.pathHandlers.add(pathHandler)
        }

        fun build() = WebViewResourceLoader(this)
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    interface PathHandler {
        /**
         * Returning null declines the request so the next matching handler is tried; thrown
         * exceptions are caught by the loader and treated the same way.
         */
        @Throws(IOException::class, InterruptedException::class)
        fun handle(streamContext: StreamContext, view: WebViewCompat, request: WebResourceRequest): WebResourceResponse?
        fun release()
    }
}
