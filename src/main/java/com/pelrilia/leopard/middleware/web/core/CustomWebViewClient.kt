/*
 * Serves WebView requests from local cache directories and reports load state to the hosting view.
 * Each request is looked up, through WebResourceLoader, in the shareCacheDir directories in order.
 * The first cached file with a known media type becomes a 200 response; otherwise the WebView
 * fetches the resource itself. Navigation splits three ways: APK links go to an external app,
 * http(s) links load in place, and other hierarchical schemes are dropped. Progress values 0, 100
 * and -1 go to a parent that implements WebAPI.
 */
package com.pelrilia.leopard.middleware.web.core

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.MimeTypeMap
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.loader.MimeTypeCompat
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl

import java.io.ByteArrayInputStream

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Product = "默认业务", Level = "product")
class CustomWebViewClient(private val shareCacheDir: List<String>?) : WebViewClient() {

    private val logger: Logger = LoggerImpl().tag("CustomWebViewClient")

    /**
     * Uses only the URL's file extension, so a URL with no extension or an unknown one gives null.
     */
    private fun getResourceType(url: String): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        var type: String? = null
        if (extension!!.isNotEmpty()) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return type
    }

    /**
     * Returns null whenever the cache cannot answer (no matching file, a zero-length file, or an
     * unknown media type), which lets shouldInterceptRequest move on to the next directory.
     */
    private fun handleInterceptRequest(cacheDir: String, view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val file = WebResourceLoader.readFile(cacheDir, request.url.toString())

        if (file == null || !file.exists() || file.readBytes().isEmpty()) return null

        val fileExtension = MimeTypeCompat.getFileExtensionFromUrl(request.url.toString())
        // With an extension, the type comes from MimeTypeCompat; without one, it is read from the
        // cache file name, so "<md5>_image#png" gives "image/png".
        val mimeType = if (fileExtension.isEmpty()) {
            //url 无后缀时，从缓存文件名中读取媒体类型
            WebResourceLoader.getMimeTypeByFile(file)
        } else {
            MimeTypeCompat.getMimeTypeFromExtension(fileExtension)
        }

        if (mimeType.isNullOrEmpty()) {
            logger.info("mimeType is null,url:${request.url}")
            return null
        }

        val responseHeaders = HashMap<String, String>().apply {
            // These headers let scripts from any origin read the cached body, and no-cache forbids
            // reuse without revalidation.
            this["Access-Control-Allow-Origin"] = "*"
            this["Access-Control-Allow-Methods"] = "GET, POST, OPTIONS"
            this["Access-Control-Allow-Headers"] = "Content-Type"
            this["Content-Type"] = mimeType
            this["Cache-Control"] = "no-cache"
        }
        val encoding = MimeTypeCompat.getEncodingByMimeType(mimeType)
        val resourceResponse = WebResourceResponse(mimeType, encoding, 200, "OK", responseHeaders, ByteArrayInputStream(file.readBytes()))
        logger.info("handle success,url:${request.url},mimeType:$mimeType,encoding:$encoding")
        return resourceResponse
    }

    /**
     * Progress reaches the parent only when that parent implements WebAPI; any other parent is
     * skipped.
     */
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        (view.parent as? WebAPI)?.setLoadProgress(100)
        logger.info("onPageFinished url: $url")
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        logger.info("onPageStarted url: $url")
        (view.parent as? WebAPI)?.setLoadProgress(0)
    }

    /**
     * This callback also fires for failed subresources, so one broken image still sets progress to
     * -1.
     */
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        (view.parent as? WebAPI)?.setLoadProgress(-1)
        logger.info("onReceivedError url: ${request.url} error: ${error.errorCode}")
    }

    /**
     * Every SSL error cancels the load, so such pages never show.
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        handler.cancel()
    }

    /**
     * Reads a whole asset as UTF-8, sized by available(), and returns an empty string on any
     * exception.
     */
    private fun readAssertFile(context: Context, fileName: String): String {
        try {
            val input = context.assets.open(fileName)
            val buffer = ByteArray(input.available())
            input.read(buffer)
            input.close()
            return String(buffer, Charsets.UTF_8)
        } catch (e: Exception) {
            logger.error("error read asset file: $fileName", e)
            return ""
        }
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {

        val resourceType = getResourceType(request.url.toString())
        logger.info("shouldInterceptRequest url: ${request.url},resourceType: $resourceType")
        if (!shareCacheDir.isNullOrEmpty()) {
            // firstNotNullOfOrNull stops at the first directory that produces a response; if none
            // does, null is returned and the WebView loads the resource from its URL.
            return shareCacheDir.firstNotNullOfOrNull {
                handleInterceptRequest(it, view, request)
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {

        val resourceType = getResourceType(request.url.toString())
        logger.info("shouldOverrideUrlLoading url: ${request.url},resourceType: $resourceType")
        // Opaque URIs such as mailto: get false, so the WebView handles them itself.
        if (!request.url.isHierarchical) {
            return false
        }
        val isRedirect = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) request.isRedirect else false
        // APK URLs are handed to an external activity through ACTION_VIEW; true is returned
        // whether or not such an activity exists, so the WebView never loads them.
        if (resourceType != null && resourceType == MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk")) {
            val openIntent = Intent(Intent.ACTION_VIEW)
            openIntent.data = Uri.parse(request.url.toString())
            if (openIntent.resolveActivity(view.context.packageManager) != null) {
                view.context.startActivity(openIntent)
                return true
            } else {
                Toast.makeText(view.context, "未找到可用浏览器", Toast.LENGTH_SHORT).show()
                return true
            }
        } else if (request.url.scheme?.startsWith("http") == true) {
            return super.shouldOverrideUrlLoading(view, request)
        } else {
            //非 http 协议的跳转，不交给 WebView 加载
            logger.warn("shouldOverrideUrlLoading url: ${request.url} is not http，isRedirect：$isRedirect,request.hasGesture: ${request.hasGesture()}")
            // Returning true cancels navigation for every scheme that does not start with http.
            return true
        }
    }
}
