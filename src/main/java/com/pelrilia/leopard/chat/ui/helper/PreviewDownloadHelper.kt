/*
 * Saves a generated image to the device gallery. First it asks a server RPC for the image's
 * download address, then it fetches that address into app storage and hands the file to a
 * MediaStore inserter. preDownloadImage is the entry point and decides whether the storage
 * permission has to be requested first. startDownloadImageFile then shows a Loading dialog and
 * keeps it in an ObjectRef, so the RPC callbacks and the posted runnables can hide it later. The
 * @JvmStatic functions at the end take that same ref and context, so the named runnable and
 * function objects can finish the flow on the main-looper handler with a toast and a monitor
 * report.
 */
package com.pelrilia.leopard.chat.ui.helper

import com.pelrilia.leopard.download.DownloadErrorRunnable
import com.pelrilia.leopard.download.DownloadImageCallback
import com.pelrilia.leopard.download.DownloadImageRunnable
import com.pelrilia.leopard.download.DownloadResultRunnable
import com.pelrilia.leopard.download.PreviewDownloadFunction
import com.pelrilia.leopard.download.PreviewPermissionFunction
import com.pelrilia.leopard.download.PreviewPermissionResultFunction
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast

import com.alipay.cognicore.biz.service.rpc.creative.result.CreativeDownloadResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.conversation.rpc.Scheduler
import com.pelrilia.leopard.chat.widget.Loading
import com.pelrilia.leopard.constant.PerfMonitorConst.PERF_MONITOR_SAVE_IMG_SCUCCESS
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleOwner
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.middleware.api.permission.PermissionRequest
import com.pelrilia.leopard.middleware.download.api.DownloadManager
import com.pelrilia.leopard.middleware.download.api.DownloadRequest
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.PermissionUtils
import com.pelrilia.leopard.utils.ToastUtils

import java.io.File

import kotlin.collections.listOf

import kotlin.jvm.internal.Ref.ObjectRef

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object PreviewDownloadHelper {

    /**
     * The `!!` makes the object's first use throw if no Logger service is registered.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class)!!.tag("PreviewDownloadHelper")
    /**
     * Bound to the main looper, so every result posted through it runs on the UI thread even when
     * the RPC or download finished on another thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Called from the RPC success callback, which observes on Scheduler.IO. The download response
     * is read straight from addRequestDownload's return value. The callback gets false right here
     * on a null or unsuccessful response; otherwise the callback goes to insertMediaStore.
     */
    fun downloadFile(context: Context, targetFileUrl: String, callback: ((Boolean) -> Unit)) {
        logger.info("start downloadFile targetFileUrl: $targetFileUrl")
        val filesDir = context.filesDir
        val dir = File(filesDir, "Lingguang")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The current epoch milliseconds name the file, giving names like `<millis>.jpg` in the
        // Lingguang folder under filesDir.
        val filename = "${System.currentTimeMillis()}.jpg"
        val file = File(dir, filename)
        logger.info("downloadFile file path: ${file.path}")
        val downloadManager = ServiceLoader.findGlobalService(DownloadManager::class) as DownloadManager
        val downloadRequest = DownloadRequest()
        downloadRequest.url = targetFileUrl
        downloadRequest.path = file.absolutePath
        val downloadResponse = downloadManager.addRequestDownload(downloadRequest)
        if (null == downloadResponse) {
            logger.info("downloadFile response is null")
            callback(false)
            return
        }
        logger.info("downloadFile response: ${downloadResponse.createTime} ${downloadResponse.success} ${downloadResponse.code} contentType: ${downloadResponse.contentType}")
        if (!downloadResponse.success) {
            logger.info("downloadFile fail")
            callback(false)
        } else {
            try {
                // The modification time is set to now before the file is handed to the media
                // inserter.
                file.setLastModified(System.currentTimeMillis())
                // The inserter is created on first use and then reused by every later call. API 29
                // and above get Android10MediaInsert; older versions get AndroidMediaInsert.
                if (null == mediaInsert) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        mediaInsert = Android10MediaInsert()
                    } else {
                        mediaInsert = AndroidMediaInsert()
                    }
                }
                mediaInsert?.insertMediaStore(context, file, callback)
                // This line is logged once insertMediaStore returns without throwing, whatever the
                // inserter later reports through the callback.
                logger.info("downloadFile insertMediaStore success")
            } catch (e: Exception) {
                // The catch covers exceptions from creating the inserter, touching the file or the
                // insert call, and it reports false.
                logger.error("downloadFile insertMediaStore error", e)
                callback(false)
            }

        }
    }

    @SuppressLint("StoragePermissionDetector")
    fun preDownloadImage(context: Context, creativeId: String, lifecycleOwner: LifeCycleOwner, fileId: String? = null) {
        logger.info("preDownloadImage: creativeId: $creativeId")
        if (creativeId.isEmpty()) {
            logger.error("downloadImage: creativeId is empty")
            PerfMonitorManager.commonFailed(
                PERF_MONITOR_SAVE_IMG_SCUCCESS,
                -16.toString().toInt(),
                "creativeId is empty",
                null
            )
            return
        }
        if (Build.VERSION.SDK_INT >= 29) {
            startDownloadImageFile(context, creativeId, fileId)
            return
        }
        if (PermissionUtils.checkWriteExternalStoragePermission(context)) {
            logger.info("user has write external storage permission")
            startDownloadImageFile(context, creativeId, fileId)
            return
        }
        // fn1 and fn0 cast the helper function objects to the lambda types PermissionRequest
        // expects. The failure handler is cast inline to the three-argument form.
        PermissionRequest(
            lifecycleOwner,
            fn1(PreviewPermissionFunction(context))
        ).onPermissionSucceed(fn0(PreviewDownloadFunction(context, creativeId))
        ).onPermissionFailed(PreviewPermissionResultFunction() as (Array<String>, IntArray, Boolean) -> Unit
        ).start()
    }

    /**
     * Shared by every downloadFile call and set only inside that method.
     */
    private var mediaInsert: MediaInsert? = null

    /**
     * Sends the creativeId and an optional fileId to the addAiWatermark RPC. An empty or failed
     * server answer is shown through runnables posted to the main handler. A usable URL goes on to
     * downloadFile.
     */
    fun startDownloadImageFile(context: Context, creativeId: String, fileId: String? = null) {
        if (creativeId.isEmpty()) {
            logger.error("startDownloadImageFile: creativeId is empty")
            PerfMonitorManager.commonFailed(
                PERF_MONITOR_SAVE_IMG_SCUCCESS,
                -16.toString().toInt(),
                "creativeId is empty",
                null
            )
            return
        }
        var m:Loading? = null
        try {
            // The cast throws if context is not an Activity. The catch then leaves m null, and the
            // later hideLoading calls do nothing through `?.`.
            m = Loading(context as Activity,"图片下载中")
            m.showLoadingAtOnce()
        }catch (e: Exception) {
            logger.error("startDownloadImageFile: showLoading error", e)
        }
        // The ObjectRef lets the callback objects share the same Loading instance, or null, across
        // threads.
        val ref= ObjectRef<Loading?>()
        ref.element=m;
        Rpc.addAiWatermark().assembleReq(creativeId, fileId)
            .observeOn(Scheduler.IO).request2(object : RpcCallback<CreativeDownloadResultPB>() {
                override fun onSuccess(result: CreativeDownloadResultPB) {
                    val targetFileUrl = result.targetFileUrl
                    logger.info("startDownloadImageFile success targetFileUrl=$targetFileUrl")
                    // A null or empty targetFileUrl ends the flow with a posted runnable instead
                    // of a download.
                    if (TextUtils.isEmpty(targetFileUrl)) {
                        handler.post(DownloadImageRunnable(ref, context))
                        return
                    }
                    downloadFile(context, targetFileUrl, DownloadImageCallback(ref, context))
                }

                override fun onFail(error: RpcError) {
                    // The parent handler runs before the error is logged and posted.
                    super.onFail(error)
                    logger.info("startDownloadImageFile fail error: ${error.errorCode}")
                    handler.post(DownloadErrorRunnable(ref, context, error))
                }
            })
    }

    // ---- The download answer's steps, run by the download pieces under their names ----

    @JvmStatic
    fun postDownloadResult(ref: ObjectRef<Loading?>,context: Context, result: Boolean) {
        // Moves a download outcome onto the main thread before any dialog or toast work.
        handler.post(DownloadResultRunnable(ref, result, context))
    }

    @JvmStatic
    fun showDownloadResult(ref: ObjectRef<Loading?>, result: Boolean,context: Context) {
        try {
            // Hiding is wrapped so that an exception here still lets the toast and the monitor
            // report run.
            ref.element?.hideLoading()
        }catch (e: Exception){
            logger.error("startDownloadImageFile hideLoading error", e)
        }
        if (result) {
            val successTip: String =
                context.getString(R.string.chat_image_preview_download_success)
            ToastUtils.showCustomToast(
                context,
                successTip,
                R.drawable.icon_green_select,
                Toast.LENGTH_SHORT
            )
            PerfMonitorManager.commonSuccess(
                PERF_MONITOR_SAVE_IMG_SCUCCESS,
                null
            )
        } else {
            val failTip: String =
                context.getString(R.string.chat_image_preview_download_fail)
            ToastUtils.showCustomToast(
                context,
                failTip,
                R.drawable.icon_red_fail,
                Toast.LENGTH_SHORT
            )
            PerfMonitorManager.commonFailed(
                PERF_MONITOR_SAVE_IMG_SCUCCESS,
                -17.toString().toInt(),
                "download failed",
                null
            )
        }
    }

    @JvmStatic
    fun showDownloadFailure(
        ref: ObjectRef<Loading?>,
        context: Context,
        e: RpcError
    ) {
        try {
            ref.element?.hideLoading()
        }catch (e: Exception){
            logger.error("startDownloadImageFile hideLoading error", e)
        }
        val failTip: String =
            context.getString(R.string.chat_image_preview_download_fail)
        ToastUtils.showCustomToast(
            context,
            failTip,
            R.drawable.icon_toast_warning,
            Toast.LENGTH_SHORT
        )
        PerfMonitorManager.commonFailed(
            PERF_MONITOR_SAVE_IMG_SCUCCESS,
            e.errorCode,
            e.errorMsg,
            null
        )
    }

    @JvmStatic
    fun showEmptyUrlFailure(ref: ObjectRef<Loading?>,context: Context) {
        try {
            ref.element?.hideLoading()
        }catch (e: Exception){
            logger.error("startDownloadImageFile hideLoading error", e)
        }
        val failTip: String =
            context.getString(R.string.chat_image_preview_download_fail)
        ToastUtils.showCustomToast(
            context,
            failTip,
            R.drawable.icon_red_fail,
            Toast.LENGTH_SHORT
        )
        PerfMonitorManager.commonFailed(
            PERF_MONITOR_SAVE_IMG_SCUCCESS,
            -15.toString().toInt(),
            "creativeId is empty",
            null
        )
    }

    @JvmStatic
    fun configurePermissionRequest(
        context: Context,
        builder: PermissionRequest.Builder
    ): Any {
        val perm = Manifest.permission.WRITE_EXTERNAL_STORAGE
        builder.permissions = listOf(perm)
        builder.permissionTitle = context.getString(R.string.alert_permission_gallery_title)
        builder.permissionSubTitle = context.getString(R.string.alert_permission_gallery_guide)
        builder.autoShowDenyGuideDialog = true
        builder.autoShowDenyGuideTitle = context.getString(R.string.alert_permission_write_with_title)
        return Unit
    }

    /**
     * 权限成功的回调
     * @param context 上下文
     * @param creativeId 作品id
     */
    @JvmStatic
    fun startPreviewDownload(context: Context, creativeId: String): Any {
        logger.info("onPermissionSucceed")
        startDownloadImageFile(context, creativeId)
        return Unit
    }

    /**
     * 权限失败的回调
     * @param permissions 权限
     * @param grantResults 授权集合
     */
    @JvmStatic
    fun onPermissionResult(
        permissions: Array<String>,
        grantResults: IntArray,
        showRequestPermission: Boolean
    ): Any {
        logger.info(
            "onPermissionFailed permissions: $permissions, grantResults: $grantResults"
        )
        return Unit
    }

    /**
     * Generic function types are erased at runtime, so the cast checks only that f is some
     * one-argument function. A wrong receiver type surfaces when the lambda is invoked.
     */
    @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as A.() -> Unit
    /**
     * Throws ClassCastException at once if f is not a zero-argument function.
     */
    @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Unit
}
