/*
 * Serves PDFs to the WebView for GET requests over http or https, either through a proxy path that
 * carries the real address in a "url" query parameter or as a direct PDF link. handle picks the
 * target address, downloads it through ResourceDownloader, fixes the content type and headers, and
 * wraps the bytes in an in-memory response. Requests that don't match, failed downloads and
 * exceptions all end in null.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.loader.handler

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.WebViewUtils
import com.pelrilia.leopard.chat.conversation.candyjar.core.StreamContext
import com.pelrilia.leopard.chat.conversation.candyjar.loader.MimeTypeCompat
import com.pelrilia.leopard.chat.conversation.candyjar.loader.WebViewResourceLoader
import com.pelrilia.leopard.chat.conversation.candyjar.util.ResourceDownloader
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebResourceRequest
import com.pelrilia.leopard.webkit.WebResourceResponse
import com.pelrilia.leopard.webkit.WebViewCompat
import java.io.ByteArrayInputStream
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class PdfProxyPathHandler : WebViewResourceLoader.PathHandler {
    /**
     * Tagged logger taken from the global service registry in the constructor; it is the handler's
     * only state.
     */
    private var logger: Logger

    companion object {
        private const val PDF_PROXY_PATH = "/assert/pdf/proxy"
    }

    constructor() {
        logger = ServiceLoader.findGlobalService<Logger>(Logger::class).tag("PdfProxyPathHandler")
    }

    override fun handle(
        streamContext: StreamContext,
        view: WebViewCompat,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // Only a successful download sets this. The catch block never assigns it, so a thrown
        // exception also returns null.
        var ret: WebResourceResponse? = null
        if (request.method == "GET") {
            val fullUrl = request.url.toString()
            // Other schemes skip the PDF checks entirely and reach the final null.
            if (fullUrl.startsWith("http://") || fullUrl.startsWith("https://")) {
                // 检查是否为PDF相关请求
                val pdfUrl: String? = if (fullUrl.contains("${PDF_PROXY_PATH}")) {
                    // PDF代理请求：url参数，getQueryParameter 已解码
                    val encodedUrl = request.url.getQueryParameter("url")
                    logger.info("PDF proxy request: encodedUrl=$encodedUrl, fullUrl=$fullUrl")
                    encodedUrl
                } else if (WebViewUtils.isPdfUrl(fullUrl)) {
                    // 直接PDF请求
                    logger.info("PDF direct request: $fullUrl")
                    // This branch runs only when the URL doesn't contain the proxy path, so the
                    // proxy branch wins when both would match.
                    fullUrl
                } else {
                    // 非PDF请求，不处理
                    logger.info("PDF request ignored: $fullUrl")
                    null
                }
                
                // 只有PDF相关请求才进行处理
                if (!pdfUrl.isNullOrEmpty()) {
                    // 下载PDF文件内容（无论是代理请求还是直接访问都需要下载）
                    try {
                        val response = ResourceDownloader.downloadPdfResource(view.context, pdfUrl)
                        if (response.success && response.byteArray != null) {
                            // 从 ResourceResponse 获取 Content-Type
                            val downloadedContentType = response.contentType
                            // A reported type of "other" counts as missing, so both cases are
                            // served with the PDF MIME type from MimeTypeCompat.
                            val contentType = if (downloadedContentType.isNullOrEmpty() || downloadedContentType == "other") {
                                MimeTypeCompat.MimeType.PDF.contentType
                            } else {
                                downloadedContentType
                            }
                            
                            // 移除Content-Encoding头
                            val fixedHeaders = response.headers.filterKeys { key ->
                                !key.equals("Content-Encoding", ignoreCase = true)
                            }.toMutableMap()
                            
                            // 创建WebResourceResponse返回PDF内容
                            logger.info("PdfProxyPathHandler proxy success: $pdfUrl, size=${response.byteArray!!.size}, mimeType=$contentType")
                            // The status code comes from the download result, but the encoding
                            // stays null and the reason phrase is always "OK".
                            ret = WebResourceResponse(
                                contentType,
                                null,
                                response.code,
                                "OK",
                                fixedHeaders,
                                ByteArrayInputStream(response.byteArray!!)
                            )
                        } else {
                            logger.error("PdfProxyPathHandler download failed: $pdfUrl, code=${response.code}, success=${response.success}")
                            // Returns at once instead of going through ret, giving the same null
                            // as an ignored request.
                            return null
                        }
                    } catch (e: Exception) {
                        // 记录详细错误信息
                        logger.error("PdfProxyPathHandler exception for: $pdfUrl", e)
                        // These lines only add a label for DNS, timeout and TLS handshake
                        // failures. Any other exception gets just the generic log above, and every
                        // case falls through to return the null ret.
                        when (e) {
                            is UnknownHostException -> logger.error("DNS解析失败: $pdfUrl")
                            is SocketTimeoutException -> logger.error("连接超时: $pdfUrl")
                            is SSLHandshakeException -> logger.error("SSL握手失败: $pdfUrl")
                        }
                    }
                }
                return ret
            }
        }
        // Non-GET methods and non-http(s) URLs end up here.
        return null
    }

    override fun release() {
    }
}
