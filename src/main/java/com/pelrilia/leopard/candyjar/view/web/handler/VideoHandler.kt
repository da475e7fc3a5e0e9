package com.pelrilia.leopard.candyjar.view.web.handler

import android.content.Context
import android.net.Uri
import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebViewCompat
import java.net.URLDecoder
import com.pelrilia.leopard.callbacks2.VideoHandlerCallback
import com.pelrilia.leopard.callbacks2.VideoRunnable

/**
 * Handles in-page links to the local video page by routing them to the native "video" path, with
 * the link's query parameters as route params.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class VideoHandler : UriHandler {
    init {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            PatchProxy.proxy(redirect, "1")?.afterSuper(this)
        }
    }

    override fun canHandle(webView: WebViewCompat, uri: Uri): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(webView, uri, WebViewCompat::class.java, Uri::class.java, java.lang.Boolean.TYPE),
                this,
                redirect,
                "2"
            )
            if (result.isSupported) {
                // When the redirect reports the call as supported, its result replaces the prefix
                // check entirely.
                return result.result as Boolean
            }
        }
        // This is an exact, case-sensitive prefix match. The trailing '?' means a URI with no
        // query string is not handled, and neither is https or any other host.
        return uri.toString().startsWith("http://localhost/page/video?")
    }

    override fun handle(webView: WebViewCompat, uri: Uri) {
        val redirect = changeQuickRedirect
        // Each method returns early when the redirect is set and reports the call as supported,
        // skipping the body below.
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(webView, uri, WebViewCompat::class.java, Uri::class.java, Void.TYPE),
                this,
                redirect,
                "3"
            ).isSupported
        ) {
            return
        }

        // Navigation runs later on the web view's thread
        val task = VideoRunnable(this, webView, uri)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task)
        // handle returns before navigation happens, so the caller cannot see whether routing
        // succeeded.
        webView.post(task)
    }


    fun navigateToVideo(context: Context, uri: Uri) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(context, uri, Context::class.java, Uri::class.java, Void.TYPE),
                this,
                redirect,
                "7"
            ).isSupported
        ) {
            return
        }
        // Values are decoded twice, since getQueryParameter already decodes once. For example,
        // url=a%2520b arrives as "a%20b" and ends as "a b", and a literal '+' becomes a space. A
        // link without url opens nothing; an absent title, author or source goes on as "", as the
        // video page reads it.
        val url = URLDecoder.decode(uri.getQueryParameter("url") ?: return, "utf-8")
        val title = URLDecoder.decode(uri.getQueryParameter("title") ?: "", "utf-8")
        val author = URLDecoder.decode(uri.getQueryParameter("author") ?: "", "utf-8")
        val source = URLDecoder.decode(uri.getQueryParameter("source") ?: "", "utf-8")
        val service = ServiceLoader.findGlobalService(Router::class)
        // The lambda fills the router's param map for the "video" path before navigation() is
        // called.
        service.from(context).path("video").params(fn1(VideoHandlerCallback(url, title, author, source)))
            .navigation()
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    companion object {
        @Suppress("UNCHECKED_CAST") private fun <P> fn1(f: Any) = f as (P) -> Unit
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Body of the task posted by [handle]
         * @param handler VideoHandler instance
         * @param webView WebViewCompat instance
         * @param uri video URI
         */
        @JvmStatic
        fun dispatchVideoRequest(handler: VideoHandler, webView: WebViewCompat, uri: Uri) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(
                    arrayOf<Any?>(handler, webView, uri, VideoHandler::class.java, WebViewCompat::class.java, Uri::class.java, Void.TYPE),
                    null,
                    redirect,
                    "4"
                ).isSupported
            ) {
                return
            }
            handleVideoRequest(handler, webView, uri)
        }

        /**
         * Builds the navigation parameters
         * @param url video URL
         * @param title video title
         * @param author video author
         * @param source video source
         * @param params map to store parameters
         */
        @JvmStatic
        fun populateVideoParams(
            url: String,
            title: String,
            author: String,
            source: String,
            params: MutableMap<String, String>
        ): Any {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(
                        url, title, author, source, params,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Map::class.java, Unit::class.java
                    ),
                    null,
                    redirect,
                    "5"
                )
                if (result.isSupported) {
                    return Unit
                }
            }
            putVideoParams(url, title, author, source, params)
            return Unit
        }

        /**
         * Navigates to the video page
         * @param handler VideoHandler instance
         * @param webView WebViewCompat instance
         * @param uri video URI
         */
        @JvmStatic
        fun handleVideoRequest(handler: VideoHandler, webView: WebViewCompat, uri: Uri) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(
                    arrayOf<Any?>(handler, webView, uri, VideoHandler::class.java, WebViewCompat::class.java, Uri::class.java, Void.TYPE),
                    null,
                    redirect,
                    "6"
                ).isSupported
            ) {
                return
            }
            // Navigation starts from the web view's own context, read when the task runs rather
            // than when it was posted.
            handler.navigateToVideo(webView.context, uri)
        }

        /**
         * Puts the video params into the map
         * @param url video URL
         * @param title video title
         * @param author video author
         * @param source video source
         * @param params map to store parameters
         */
        @JvmStatic
        fun putVideoParams(
            url: String,
            title: String,
            author: String,
            source: String,
            params: MutableMap<String, String>
        ) {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(
                        url, title, author, source, params,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Map::class.java, Unit::class.java
                    ),
                    null,
                    redirect,
                    "8"
                )
                if (result.isSupported) {
                    return
                }
            }
            // Map keys repeat the query parameter names, so the video page reads the same names
            // the link used.
            params["url"] = url
            params["title"] = title
            params["author"] = author
            params["source"] = source
        }
    }
}
