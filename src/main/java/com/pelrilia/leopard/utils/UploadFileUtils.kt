/*
 * Uploads a string or a file's bytes to the multimedia file service found in the micro-application
 * context, and reports the outcome through an optional UploadCallback. Each upload method first
 * checks its input. It then builds a public APFileReq that holds the whole payload in memory,
 * looks up the service and registers an anonymous APFileUploadCallback. That callback passes
 * start, progress, error and finish events on, each with the task's cloudId and taskId. On finish,
 * buildUrl turns the cloudId into a download URL by asking the same service with the shared BIZ_ID
 * and an expiry. cancelUploadTask takes a taskId reported through the callback and stops that
 * upload.
 */
package com.pelrilia.leopard.utils

import android.os.Bundle
import android.text.TextUtils
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaFileService
import com.alipay.android.phone.mobilecommon.multimedia.api.transfer.IFileService
import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileUploadCallback
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileUploadRsp
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileReq
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.io.File

/**
 * <p>
 * 文件上传工具类
 * </p>
 *
 */
object UploadFileUtils {

    /**
     * Resolved once, when the object is first used, and shared by every method here.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("UploadFileUtils")

    /**
     * 业务标识
     */
    private val BIZ_ID = "LEOPARD"

    /**
     * 上传文件回调
     */
    interface UploadCallback {
        /**
         * 上传开始
         */
        fun onStart(cloudId: String?, taskId: String?)

        /**
         * 上传进度回调
         */
        fun onProgress(cloudId: String?, taskId: String?, progress: Int)

        /**
         * 上传成功
         */
        fun onSuccess(cloudId: String?, taskId: String?, fileUrl: String?)

        /**
         * 上传失败
         */
        fun onFail(cloudId: String?, taskId: String?, errorMsg: String)
    }

    /**
     * 上传字符串到文件服务
     * @param content 字符串内容
     */
    fun uploadString(content: String, callback: UploadCallback? = null) {
        // content cannot be null here, so only an empty string is rejected; whitespace-only text
        // still uploads.
        if (TextUtils.isEmpty(content)) {
            logger.error("uploadString fail content is empty")
            callback?.onFail("", "", "uploadString fail content is empty")
            return
        }
        val apmFileReq = APFileReq()
        // Kotlin's toByteArray encodes as UTF-8 by default, so the uploaded bytes are the UTF-8
        // form of the text.
        val bytes = content.toByteArray()
        apmFileReq.uploadData = bytes
        apmFileReq.isPublic = true
        // The service is looked up by its interface name on every call; a null lookup result
        // becomes null through the nullable cast and is handled just below.
        val apmFileService: IFileService? = LauncherApplicationAgent.getInstance().microApplicationContext.findServiceByInterface(MultimediaFileService::class.java.name) as MultimediaFileService?
        if (apmFileService == null) {
            logger.error("uploadString fail apmFileService is null")
            // The request has not been sent yet, so this cloudId is whatever a fresh APFileReq
            // holds, and the taskId is empty.
            callback?.onFail(apmFileReq.cloudId, "", "uploadString fail apmFileService is null")
            return
        }
        // Results arrive later through the callback; BIZ_ID tags the upload with the same business
        // id that buildUrl uses later.
        apmFileService.upLoad(apmFileReq, object : APFileUploadCallback {

            override fun onUploadProgress(task: APMultimediaTaskModel?, progress: Int, fileSize: Long, uploadedSize: Long) {
                logger.info("uploadString onUploadProgress progress: $progress, total: $fileSize, current: $uploadedSize")
                callback?.onProgress(task?.cloudId, task?.taskId, progress)
            }

            override fun onUploadError(task: APMultimediaTaskModel?, rsp: APFileUploadRsp?) {
                logger.error("uploadString onUploadError rsp: ${task?.cloudId} ${rsp?.msg}")
                // onFail needs a non-null message, so a missing response or message becomes an
                // empty string.
                callback?.onFail(task?.cloudId, task?.taskId, rsp?.msg ?: "")
            }

            override fun onUploadFinished(task: APMultimediaTaskModel?, rsp: APFileUploadRsp?) {
                val cloudId = task?.cloudId
                // Without a cloudId no URL can be built, so a finished upload is reported through
                // onFail instead of onSuccess.
                if (cloudId.isNullOrEmpty()) {
                    logger.error("uploadString onUploadFinished fail cloudId is empty")
                    callback?.onFail(cloudId, task?.taskId, "uploadString onUploadFinished fail cloudId is empty")
                    return
                }
                // buildUrl returns an empty string when it cannot produce a URL, and that empty
                // string is still passed to onSuccess.
                val url = buildUrl(cloudId, BIZ_ID)
                logger.error("uploadString onUploadFinished: taskId=${task?.taskId}  cloudId=$cloudId fileUrl=$url")
                callback?.onSuccess(cloudId, task?.taskId, url)
            }

            override fun onUploadStart(task: APMultimediaTaskModel?) {
                logger.info("uploadString onUploadStart")
                callback?.onStart(task?.cloudId, task?.taskId)
            }
        }, BIZ_ID)
    }

    /**
     * 上传文件
     * @param file 文件
     */
    fun uploadFile(file: File, callback: UploadCallback? = null) {
        // A missing file fails at once with empty ids, before any read or service lookup.
        if (!file.exists()) {
            logger.error("uploadFile fail File does not exist: ${file.absolutePath}")
            callback?.onFail("", "", "uploadFile fail File does not exist: ${file.absolutePath}")
            return
        }
        val apmFileReq = APFileReq()
        var byteArray: ByteArray
        try {
            // The whole file is read into memory, so the request holds the full content as one
            // byte array.
            byteArray = file.readBytes()
            apmFileReq.uploadData = byteArray
        } catch (e: Exception) {
            logger.error("uploadFile fail File does not exist: ${file.absolutePath}")
            callback?.onFail("", "", "read file fail: ${file.absolutePath}")
            return
        }

        apmFileReq.isPublic = true // 上传public文件
        val apmFileService: IFileService? = LauncherApplicationAgent.getInstance().microApplicationContext.findServiceByInterface(MultimediaFileService::class.java.name) as MultimediaFileService?
        if (apmFileService == null) {
            logger.error("uploadFile fail apmFileService is null")
            callback?.onFail(apmFileReq.cloudId, "", "uploadFile fail apmFileService is null")
            return
        }
        // Same event forwarding as in uploadString; only the log prefixes differ.
        apmFileService.upLoad(apmFileReq, object : APFileUploadCallback {
            override fun onUploadProgress(task: APMultimediaTaskModel?, progress: Int, fileSize: Long, uploadedSize: Long) {
                logger.info("uploadFile onUploadProgress progress: $progress, total: $fileSize, current: $uploadedSize")
                callback?.onProgress(task?.cloudId, task?.taskId, progress)
            }

            override fun onUploadError(task: APMultimediaTaskModel?, rsp: APFileUploadRsp?) {
                logger.error("uploadFile onUploadError rsp: ${task?.cloudId} ${rsp?.msg}")
                callback?.onFail(task?.cloudId, task?.taskId, rsp?.msg ?: "")
            }

            override fun onUploadFinished(task: APMultimediaTaskModel?, rsp: APFileUploadRsp?) {
                val cloudId = task?.cloudId
                if (cloudId.isNullOrEmpty()) {
                    logger.error("uploadFile onUploadFinished fail cloudId is empty")
                    callback?.onFail(cloudId, task?.taskId, "uploadString onUploadFinished fail cloudId is empty")
                    return
                }
                val url = buildUrl(cloudId, BIZ_ID)
                logger.error("uploadFile onUploadFinished: taskId=${task?.taskId}  cloudId=${task?.cloudId} fileUrl=$url")
                callback?.onSuccess(cloudId, task?.taskId, url)
            }

            override fun onUploadStart(task: APMultimediaTaskModel?) {
                logger.info("uploadFile onUploadStart")
                callback?.onStart(task?.cloudId, task?.taskId)
            }
        }, BIZ_ID)

    }

    /**
     * 取消文件上传任务
     * @param taskId 任务ID
     */
    fun cancelUploadTask(taskId: String?) {
        // A null or empty taskId is only logged; there is no callback to report to here.
        if (TextUtils.isEmpty(taskId)) {
            logger.error("cancelUploadTask fail taskId is empty")
            return
        }
        val apmFileService: IFileService? = LauncherApplicationAgent.getInstance().microApplicationContext.findServiceByInterface(MultimediaFileService::class.java.name) as MultimediaFileService?
        if (apmFileService == null) {
            logger.error("cancelUploadTask fail apmFileService is null")
            return
        }
        // taskId is the value reported to onStart, onProgress or onFail for the upload to stop.
        apmFileService.cancelUp(taskId)
    }

    /**
     * 获取云盘的下载地址
     * @param cloudId 云盘ID
     * @param bizId   文件业务唯一标识
     */
    fun buildUrl(cloudId: String?, bizId: String): String {
        // Both ids are required, and an empty string is the failure result rather than null, so
        // callers must test for emptiness.
        if (TextUtils.isEmpty(cloudId)) {
            logger.error("buildUrl fail cloudId is empty")
            return ""
        }
        if (TextUtils.isEmpty(bizId)) {
            logger.error("buildUrl fail bizId is empty")
            return ""
        }
        val apmFileService: IFileService? = LauncherApplicationAgent.getInstance().microApplicationContext.findServiceByInterface(MultimediaFileService::class.java.name) as MultimediaFileService?
        if (apmFileService == null) {
            logger.error("cancelUploadTask fail apmFileService is null")
            return ""
        }
        val bundle = Bundle()
        bundle.putString("bizId", bizId)
        // 24 * 60 * 60 = 86400, which the existing comment reads as 24 hours, so the service takes
        // this value in seconds.
        bundle.putInt("expireTime", 24 * 60 * 60) // 24小时后失效
        try {
            val url = apmFileService.buildUrl(cloudId, bundle)
            // A null URL from the service falls through to the empty-string result below.
            url?.let {
                return it
            }
        } catch (e: Exception) {
            // Service exceptions are printed and swallowed, so the caller sees only an empty
            // string.
            e.printStackTrace()
        }
        return ""
    }
}
