/*
 * Serves GET requests from locally stored files. readLocalResource turns the request URL into a
 * lookup key and tries a shared file first, then a StreamContext-scoped file. It works out a MIME
 * type and wraps the bytes in a 200 response with open CORS and no-cache headers. Other methods,
 * missing or empty files and unknown MIME types all return null.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.loader.handler

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.core.StreamContext
import com.pelrilia.leopard.chat.conversation.candyjar.loader.MimeTypeCompat
import com.pelrilia.leopard.chat.conversation.candyjar.loader.WebResourceFsManager
import com.pelrilia.leopard.chat.conversation.candyjar.loader.WebViewResourceLoader
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebResourceRequest
import com.pelrilia.leopard.webkit.WebResourceResponse
import com.pelrilia.leopard.webkit.WebViewCompat
import java.io.ByteArrayInputStream
import java.util.HashMap

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class StoragePathHandler : WebViewResourceLoader.PathHandler {
    private var logger: Logger

    constructor() {
        logger = ServiceLoader.findGlobalService<Logger>(Logger::class).tag("StoragePathHandler")
    }

    override fun handle(
        streamContext: StreamContext,
        view: WebViewCompat,
        request: WebResourceRequest
    ): WebResourceResponse? {
        if (request.method != "GET") {
            logger.info("not support ${request.method} method,url request:${request.url}")
            return null
        }
        return readLocalResource(streamContext, view, request)
    }

    fun readLocalResource(
        streamContext: StreamContext,
        view: WebViewCompat,
        request: WebResourceRequest
    ): WebResourceResponse? {
        val url = request.url
        var realUrl = url.toString()
        // The extension comes from the original URL, before any query is stripped. It decides both
        // the HTML key rewrite and the MIME lookup further down.
        var ext = MimeTypeCompat.getFileExtensionFromUrl(realUrl)
        if (ext == MimeTypeCompat.MimeType.HTML.extension) {
            // html类型，去除参数
            realUrl = request.url.buildUpon().clearQuery().fragment(null).build().toString()
        }
        // The shared file wins, and the StreamContext-scoped lookup runs only when the shared
        // lookup returns null.
        val file = WebResourceFsManager.readSharedFile(view.context, realUrl)
            ?: WebResourceFsManager.readFile(streamContext, view.context, realUrl)
        val byteArray = file?.readBytes()
        // A file that exists but has zero length is treated the same as a missing file.
        if (byteArray == null || byteArray.isEmpty()) {
            logger.info("byteArray is null or empty,url:$realUrl,file:${file?.path}")
            return null
        }
        // With no extension, the type comes from the file itself. file can't be null here, because
        // a null file already failed the empty-bytes check above.
        val mimeType = if (ext.isEmpty()) {
            WebResourceFsManager.getMimeTypeByFile(file!!)
        } else {
            MimeTypeCompat.getMimeTypeFromExtension(ext)
        }
        if (mimeType.isNullOrEmpty()) {
            logger.info("mimeType is null,url:$realUrl")
            return null
        }
        // The CORS headers allow any origin, Content-Type repeats the MIME type, and no-cache
        // stops a stored copy being reused without revalidation.
        val headers: MutableMap<String, String> = HashMap()
        headers["Access-Control-Allow-Origin"] = "*"
        headers["Access-Control-Allow-Methods"] = "GET, POST, OPTIONS"
        headers["Access-Control-Allow-Headers"] = "Content-Type"
        headers["Content-Type"] = mimeType
        headers["Cache-Control"] = "no-cache"
        // The encoding is worked out from the MIME type. The status is always 200, because every
        // failure has already returned null.
        val encoding = MimeTypeCompat.getEncodingByMimeType(mimeType)
        val response = WebResourceResponse(
            mimeType,
            encoding,
            200,
            "OK",
            headers,
            ByteArrayInputStream(byteArray)
        )
        logger.info("handle success,url:${request.url},mimeType:${mimeType},encoding:$encoding")
        return response
    }

    override fun release() {
    }
}
