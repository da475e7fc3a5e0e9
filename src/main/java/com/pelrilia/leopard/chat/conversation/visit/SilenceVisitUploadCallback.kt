/*
 * Turns upload events for a SilenceVisit's captured content into the visit's final outcome. On
 * success or failure it stops the upload checker, reports to the owner and clears owner.mTaskId,
 * but only if the upload timeout has not already been flagged. After a timeout, a late result is
 * only logged. Progress events keep the current task id on the owner and cancel the task once the
 * timeout flag is set.
 */
package com.pelrilia.leopard.chat.conversation.visit

import android.os.SystemClock
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.utils.UploadFileUtils

/**
 * Describe:
 *
 * <pre>文件上传结果回调</pre>
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SilenceVisitUploadCallback (private val owner: SilenceVisit): UploadFileUtils.UploadCallback {
    override fun onFail(cloudId: String?, taskId: String?, msg: String) {
        owner.logger.error("Upload onFail uploadPageTimeOut=${owner.uploadPageTimeOut} cloudId=$cloudId taskId=$taskId msg=$msg total cost time=${SystemClock.uptimeMillis() - owner.startLoadTime} ms")
        if (owner.uploadPageTimeOut) {
            owner.logger.error("uploadPageTimeOut已经超时，onFail忽略")
            return
        }
        owner.uploadChecker?.stopCheck()
        owner.onVisitError(owner.TYPE_UPLOAD, "内容上传失败 $msg")
        // The task id is cleared only after the failure has been reported.
        owner.mTaskId = ""
    }

    override fun onProgress(cloudId: String?, taskId: String?, progress: Int) {
        owner.logger.info("Upload onProgress cloudId=$cloudId taskId=$taskId progress=$progress%")
        // The id is stored on every progress event, so mTaskId holds the latest task id while an
        // upload is running.
        owner.mTaskId = taskId
        if(owner.uploadPageTimeOut){
            // A cancel is requested on each progress event that arrives after the timeout, not
            // just once.
            UploadFileUtils.cancelUploadTask(taskId)
            owner.logger.error("Upload onProgress ploadPageTimeOut=${owner.uploadPageTimeOut} cancelUploadTask cloudId=$cloudId taskId=$taskId progress=$progress%")
        }
    }

    override fun onStart(cloudId: String?, taskId: String?) {
        owner.logger.info("Upload onStart cloudId=$cloudId taskId=$taskId")
    }


override fun onSuccess(cloudId: String?, taskId: String?, fileUrl: String?) {
        // Two durations are measured from different start points. If loading started at 1000, the
        // upload started at 4000 and now is 6000, then uploadCost is 2000 and costL is 5000.
        val uploadCost = SystemClock.uptimeMillis() - owner.startUploadTime
        val costL = SystemClock.uptimeMillis() - owner.startLoadTime
        owner.logger.error("Upload onSuccess uploadPageTimeOut=${owner.uploadPageTimeOut} cloudId=$cloudId taskId=$taskId fileUrl=$fileUrl total cost time=${uploadCost} ms")
        if (owner.uploadPageTimeOut) {
            owner.logger.error("uploadPageTimeOut已经超时，onSuccess忽略")
            return
        }
        owner.uploadChecker?.stopCheck()
        // The page title and the load time recorded by the WebView client are passed along with
        // both costs.
        owner.onVisitSuccess(cloudId, taskId, fileUrl, owner.mTitle, owner.loadUrlTimeMillis, uploadCost,costL)
        owner.mTaskId = ""
    }
    }
