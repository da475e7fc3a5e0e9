/*
 * Fetches a network resource through the H5 network stack and holds the whole body in memory
 * inside a ResourceResponse. downloadPdfResource builds a GET request with fixed headers and a
 * 15-second timeout, then hands it to executeDownload. executeDownload waits on the enqueued
 * future, rejects any status other than 200, gunzips the body when Content-Encoding is gzip, and
 * copies the response headers. downloadResource runs the same read loop itself with a 60-second
 * timeout and caller-supplied headers, but takes success from the response instead of checking for
 * 200. Failures are logged and returned as an unsuccessful response rather than thrown.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.util

import android.content.Context
import com.alipay.mobile.common.transport.h5.H5HttpUrlRequest
import com.alipay.mobile.common.transport.h5.H5HttpUrlResponse
import com.alipay.mobile.common.transport.h5.H5NetworkManager
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.res.ResourceResponse
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Future
import java.util.zip.GZIPInputStream

/**
 * 资源下载工具类
 * 提供网络资源下载功能
 *
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object ResourceDownloader {

    /**
     * Looked up once when the object is first used, and shared by every download call.
     */
    private var logger: Logger =
        ServiceLoader.findGlobalService(Logger::class)
            .tag("ResourceDownloader")

    /**
     * 下载PDF资源
     *
     * @param context 上下文
     * @param url PDF资源URL地址
     * @return 下载结果
     */
    fun downloadPdfResource(context: Context, url: String): ResourceResponse {
        // An exception escaping here produces code -2, which keeps it apart from the -1 that
        // executeDownload sets when no response arrived.
        return try {
            logger.info("开始PDF下载: $url")

            val request = H5HttpUrlRequest(url)
            request.setEnableDtn(true)
            request.setRequestMethod("GET")
            request.setUseCache(false)
            // 15 * 1000L gives 15000 ms.
            request.setTimeout(15 * 1000L)
            
            // 添加PDF下载需要的特殊HTTP头
            request.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36")
            request.addHeader("Accept", "application/pdf,*/*")
            request.addHeader("Cache-Control", "no-cache")

            executeDownload(context, request, url)
        } catch (e: Exception) {
            logger.error("PDF下载失败: $url", e)
            ResourceResponse().apply {
                this.success = false
                this.code = -2
            }
        }
    }

    /**
     * The caller blocks until the request finishes. On a non-200 status or a null body stream,
     * only code and success are set. On an exception, the code comes from the response if one
     * arrived, otherwise it is -1.
     */
    @Throws(IOException::class)
    fun executeDownload(context: Context, resourceRequest: H5HttpUrlRequest, url: String): ResourceResponse {
        val resourceResponse = ResourceResponse()
        var inputStream: InputStream? = null
        var byteArrayOutputStream: ByteArrayOutputStream? = null
        var response: H5HttpUrlResponse? = null

        try {
            val httpFuture = H5NetworkManager(context).enqueue(resourceRequest) as Future<H5HttpUrlResponse>
            // get() waits for the enqueued request to complete, or throws, which is handled in the
            // catch below.
            response = httpFuture.get() as H5HttpUrlResponse
            
            // 添加网络响应日志
            logger.info("HTTP响应: ${response.code}, 内容类型: ${response.contentType}")

            // 检查HTTP状态码
            if (response.code != 200) {
                // Only exactly 200 passes. For example, 206 or 304 returns here with that code and
                // no body. The finally block still runs, but no stream has been opened yet.
                resourceResponse.code = response.code
                resourceResponse.success = false
                response.release()
                return resourceResponse
            }

            val buffer = ByteArray(8192)
            inputStream = response.inputStream

            if (inputStream != null) {
                // 处理Content-Encoding
                val contentEncoding: String? = response.header.getHead("Content-Encoding")
                // The gzip wrapper is kept in a separate value, so the finally block closes the
                // raw inputStream rather than the wrapper.
                val finalInputStream =
                    if ("gzip".equals(contentEncoding, ignoreCase = true)) {
                        java.util.zip.GZIPInputStream(inputStream)
                    } else {
                        inputStream
                    }

                byteArrayOutputStream = ByteArrayOutputStream()
                
                var len: Int
                // Copies 8192-byte chunks until read returns -1, so the whole body ends up in
                // memory.
                while (true) {
                    len = finalInputStream.read(buffer)
                    if (len == -1) break
                    byteArrayOutputStream.write(buffer, 0, len)
                }

                response.release()
                resourceResponse.apply {
                    this.success = true
                    this.url = url
                    this.code = response.code
                    // Without a Content-Type header, the result is labelled application/pdf.
                    this.contentType = response.contentType ?: "application/pdf" // 默认PDF类型
                    this.byteArray = byteArrayOutputStream.toByteArray()
                    // Every response header is copied into the result, and a null value is stored
                    // as an empty string.
                    response.header.headers.forEach { h ->
                        headers[h.key] = h.value ?: ""
                    }
                }
                
                logger.info("下载成功: $url, 大小: ${resourceResponse.byteArray?.size ?: 0} bytes")
            } else {
                resourceResponse.code = response.code
                resourceResponse.success = false
            }
        } catch (e: Exception) {
            logger.error("download resource error: $url", e)
            resourceResponse.success = false
            // A response object exists only if get() returned. Failures in enqueue or get
            // therefore report -1.
            resourceResponse.code = if (response != null) response.code else -1
            response?.release()
        } finally {
            // This also runs after the early return for a non-200 status.
            inputStream?.close()
            byteArrayOutputStream?.close()
        }
        return resourceResponse
    }

    /**
     * 下载网络资源
     *
     * @param context 上下文
     * @param url 资源URL地址
     * @return 下载结果
     */
    fun downloadResource(
        context: Context,
        url: String
    ): ResourceResponse {
        // Passing null headers means only the defaults set in the overload below are sent.
        return downloadResource(context, url, null)
    }

    /**
     * 下载网络资源（带自定义请求头）
     *
     * @param context 上下文
     * @param url 资源URL地址
     * @param headers 自定义请求头
     * @return 下载结果
     */
    fun downloadResource(
        context: Context,
        url: String,
        headers: Map<String, String>?
    ): ResourceResponse {
        val resourceResponse =
            ResourceResponse()
        var inputStream: InputStream? = null
        var byteArrayOutputStream: ByteArrayOutputStream? = null
        var response: H5HttpUrlResponse? = null

        try {
            logger.info("download resource: $url")
            val request = H5HttpUrlRequest(url)
            request.setEnableDtn(true)
            request.setRequestMethod("GET")
            request.setUseCache(false)
            // 60 * 1000L gives 60000 ms, four times the PDF timeout.
            request.setTimeout(60 * 1000L)
            request.addTags("bizId", "leopard")

            // Caller headers are added after the defaults, one per map entry.
            headers?.forEach { (key, value) ->
                request.addHeader(key, value)
            }

            val httpFuture = H5NetworkManager(context).enqueue(request) as Future<H5HttpUrlResponse>
            response = httpFuture.get() as H5HttpUrlResponse

            val buffer = ByteArray(4096)
            inputStream = response.inputStream

            if (inputStream != null) {
                // 处理Content-Encoding
                val contentEncoding: String? = response.header.getHead("Content-Encoding")
                if ("gzip".equals(contentEncoding, ignoreCase = true)) {
                    // Here the variable itself is replaced, so the finally block closes the gzip
                    // wrapper.
                    inputStream = java.util.zip.GZIPInputStream(inputStream)
                }

                byteArrayOutputStream = ByteArrayOutputStream()
                
                var len: Int
                while (true) {
                    len = inputStream.read(buffer)
                    if (len == -1) break
                    byteArrayOutputStream.write(buffer, 0, len)
                }

                response.release()
                resourceResponse.apply {
                    // There is no 200 check here. The body is read and kept even when isSuccess is
                    // false, so callers must look at success or code.
                    this.success = response.isSuccess
                    this.url = url
                    this.code = response.code
                    // "other" is used when the response has no content type.
                    this.contentType = response.contentType ?: "other"
                    this.byteArray = byteArrayOutputStream.toByteArray()
                    response.header.headers.forEach { h ->
                        this.headers[h.key] = h.value ?: ""
                    }
                }
            } else {
                // The code is still recorded, so a status can be reported even without a body.
                logger.error("download resource error: $url, inputStream is null")
                resourceResponse.code = response.code
                resourceResponse.success = false
            }
        } catch (e: Exception) {
            logger.error("download resource error: $url", e)
            resourceResponse.success = false
            resourceResponse.code = if (response != null) response.code else -1
            response?.release()
        } finally {
            inputStream?.close()
            byteArrayOutputStream?.close()
        }
        return resourceResponse
    }
}
