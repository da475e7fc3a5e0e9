/*
 * Implements DownloadManager on top of two services looked up through the launcher's
 * micro-application context. The blocking overload gives a transport request to DownloadService,
 * waits on its Future and copies the HTTP result into a DownloadResponse. It returns null on a
 * non-200 status or on any exception. The callback overload gives a URL, or the cloud id when the
 * URL is empty, to MultimediaFileService. It then forwards start, progress, finish and error
 * events to the caller's DownloadCallback, keyed by that same string.
 */
package com.pelrilia.leopard.middleware.download.impl

import android.text.TextUtils

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaFileService
import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileDownCallback
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileDownloadRsp
import com.alipay.mobile.common.transport.download.DownloadRequest as GeDownloadRequest
import com.alipay.mobile.common.transport.http.HttpUrlResponse
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.common.DownloadService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.download.api.DownloadCallback
import com.pelrilia.leopard.middleware.download.api.DownloadManager
import com.pelrilia.leopard.middleware.download.api.DownloadRequest
import com.pelrilia.leopard.middleware.download.api.DownloadResponse
import com.pelrilia.leopard.spi.api.ServiceLoader

import java.util.concurrent.Future

@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class DownloadManagerImpl : DownloadManager {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("DownloadManager")

    /**
     * The service lookup runs on the first read of downloadService, and its result is reused for
     * the life of this instance.
     */
    private val downloadServiceDelegate = lazy {
        LauncherApplicationAgent.getInstance().microApplicationContext.findServiceByInterface(
                DownloadService::class.java.name) as DownloadService
    }

    private val downloadService: DownloadService
        get() = downloadServiceDelegate.value

    /**
     * Blocks the calling thread until the transport finishes, so it should not run on a thread
     * that must stay responsive.
     */
    override fun addRequestDownload(delegate: DownloadRequest): DownloadResponse? {
        val request = GeDownloadRequest(delegate.url)
        request.path = delegate.path
        request.cloudType
        // Lets the caller cancel the underlying transport request
        delegate.closure = {
            request.cancel()
        }
        val future = downloadService.addDownload(request) as Future<HttpUrlResponse>
        try {
            val start = System.currentTimeMillis()
            // If the caller runs delegate.closure first, get() throws CancellationException, which
            // the catch below turns into a null result.
            val httpUrlResponse: HttpUrlResponse = future.get()
            val response = DownloadResponse()
            response.code = httpUrlResponse.code
            // Only exactly 200 counts as success; a 206 or 304, for example, returns null, and the
            // status code set just above is discarded with the response.
            if (httpUrlResponse.code != 200) {
                logger.error("addRequestDownload failed. url: ${delegate.url}, code: ${httpUrlResponse.code}")
                response.success = false
                return null
            }
            response.success = true
            response.resourceBytes = httpUrlResponse.resData
            response.createTime = httpUrlResponse.createTime
            response.contentType =
                    httpUrlResponse.contentType
            logger.error("addRequestDownload success. cost: ${System.currentTimeMillis() - start} ms")

            return response
        } catch (e: Exception) {
            logger.error("addRequestDownload error", e)
            return null
        }
    }

    override fun addRequestDownload(request: DownloadRequest, callback: DownloadCallback) {
        // Unlike downloadService, this service is looked up again on every call.
        val service = LauncherApplicationAgent.getInstance().microApplicationContext.findServiceByInterface(
                MultimediaFileService::class.java.name) as MultimediaFileService

        // Whichever string is chosen here is also the key passed back in every callback, so the
        // caller sees the cloud id when no URL was given.
        val url = if (!TextUtils.isEmpty(request.url)) request.url else request.cloudId
        service.downLoad(url, request.path, object : APFileDownCallback {
            override fun onDownloadBatchProgress(
                taskInfo: APMultimediaTaskModel,
                progress: Int,
                curIndex: Int,
                hasDownSize: Long,
                total: Long
            ) {
                // ignore
            }

            override fun onDownloadFinished(
                taskInfo: APMultimediaTaskModel,
                rsp: APFileDownloadRsp
            ) {
                // The saved file location comes from the request echoed in the response, not from
                // taskInfo.
                val result = rsp.fileReq.savePath
                callback.onDownloadFinished(url, result, rsp.fileReq.uploadData)

            }

            override fun onDownloadStart(taskInfo: APMultimediaTaskModel) {
                callback.onDownloadStart(url)
            }

            override fun onDownloadProgress(taskInfo: APMultimediaTaskModel, progress: Int, hasDownSize: Long, total: Long) {
                callback.onDownloadProgress(url, progress, hasDownSize, total)
            }

            override fun onDownloadError(taskInfo: APMultimediaTaskModel, rsp: APFileDownloadRsp) {
                // Only the numeric retCode reaches the caller; the rest of rsp is dropped.
                callback.onDownloadError(url, rsp.retCode)
            }
        }, "")
    }
}
