/*
 * Saves remote videos into the device gallery, either straight from a URL or cloud id, or after an
 * RPC that returns a watermarked URL for a creative or music video. Below Android 10 each entry
 * point first runs a WRITE_EXTERNAL_STORAGE request built by galleryPermission. From Android 10 it
 * skips that step. The core downloadVideo fetches into the cache directory through the
 * DownloadManager service. It then either copies the file to DCIM and triggers a media scan, or
 * writes it through MediaStore into Movies, and deletes the cache copy. The @JvmStatic helpers at
 * the end carry each path's next step, posting loading-dialog dismissal and toasts to the UI
 * executor, and every save outcome is reported to PerfMonitorManager tagged with the video type.
 */
package com.pelrilia.leopard.utils

import com.pelrilia.leopard.callbacks10.VideoDownloadCallback

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.Toast
import com.alipay.mobile.common.logging.util.LoggingUtil
import com.pelrilia.leopard.callbacks10.*
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.Scheduler
import com.pelrilia.leopard.chat.widget.Loading
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.middleware.api.permission.PermissionRequest
import com.pelrilia.leopard.middleware.download.api.Callback
import com.pelrilia.leopard.middleware.download.api.DownloadManager
import com.pelrilia.leopard.middleware.download.api.DownloadRequest
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * As an object, its logger and task executor are looked up once, on first use of VideoUtil, and
 * shared by every call from any thread.
 */
object VideoUtil {

    /** The gallery save's result goes on to the download's callback (the callbacks10 piece runs this). */
    @JvmStatic
    fun invokeCallback(callback: (Boolean) -> Unit, saved: Boolean): Any {
        // Both branches pass the flag through unchanged, so callback always receives the same
        // value as saved; the Any return lets callers treat the result as a value.
        if (saved) {
            callback(true)
        } else {
            callback(false)
        }
        return Unit
    }

    val logger = ServiceLoader.findGlobalService(Logger::class).tag("VideoUtil")

    /**
     * Type tags go into every perf-monitor map as "type" and into the watermark RPC callback, so
     * creative and music saves can be told apart in reports.
     */
    private const val TYPE_CREATIVE_VIDEO = "creative_video"

    private const val TYPE_MUSIC_VIDEO = "music_video"

    /**
     * Two task types are used below: TaskType.IO for download starts, and TaskType.UI for hiding
     * the loading dialog, toasts and onComplete callbacks.
     */
    private val mTaskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)

    /**
     * Plain download without watermark; the save result ends in a loading dialog being hidden and
     * a toast rather than a caller callback.
     */
    fun downloadVideo(activity: AppCompatActivity, url: String) {
        logger.info("start download video url: $url")
        // Debug builds copy the video link to the clipboard
        if (LoggingUtil.isDebuggable(null)) {
            UiHandler.post(VideoOpenTask(url, activity))
        }
        // Below Android 10, writing into the public DCIM folder needs the runtime storage
        // permission, so the work waits for it; from Android 10 the MediaStore insert needs no
        // such permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PermissionRequest(activity, fn1(VideoPermissionHandler(activity)))
                .onPermissionSucceed(fn0(VideoPathSupplier(activity, url, TYPE_CREATIVE_VIDEO)))
                .onPermissionFailed(fn3(VideoStringArrayFunction())).start()
        } else {
            // The dialog is shown on the caller's thread before the IO task is queued, and is
            // handed to that task with the URL and type.
            val loading = Loading(activity, "视频下载中")
            loading.showLoadingAtOnce()
            mTaskExecutor.with(TaskType.IO).execute(VideoLoadingRunnable(activity, url, TYPE_CREATIVE_VIDEO, loading))
        }
    }

    /**
     * Asks the server for a watermarked copy of the creative first, then downloads the returned
     * URL instead of the original.
     */
    fun addAiWatermarkAndDownload(activity: AppCompatActivity, creativeId: String) {
        logger.info("addAiWatermarkAndDownload creativeId: $creativeId")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PermissionRequest(activity, fn1(PermissionRequestFunction(activity)))
                .onPermissionSucceed(fn0(VideoPathSupplierFunction(activity, creativeId, TYPE_CREATIVE_VIDEO)))
                .onPermissionFailed(fn3(VideoArrayCheckFunction())).start()
        } else {
            val loading = Loading(activity, "视频下载中")
            loading.showLoadingAtOnce()
            // fileId stays null for creative videos; the String callback receives the watermarked
            // URL, which may be empty.
            addAiWatermark(creativeId, null, TYPE_CREATIVE_VIDEO, fn1(VideoUtilFunction(activity, creativeId, loading)))
        }
    }

    /**
     * Music variant; onComplete is optional and, unlike the other entry points, this one creates
     * no loading dialog on the Android 10+ path.
     */
    fun addAiWatermarkAndDownloadMusicVideo(activity: AppCompatActivity, creativeId: String, videoId: String, onComplete: ((Boolean)->Unit)? = null) {
        logger.info("addAiWatermarkAndDownloadMusicVideo creativeId: $creativeId, videoId: $videoId")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PermissionRequest(activity, fn1(PermissionRequestCallback(activity)))
                .onPermissionSucceed(fn0(VideoInvokeTask(activity, creativeId, videoId, onComplete)))
                .onPermissionFailed(fn3(VideoUploadFunction(onComplete))).start()
        } else {
            doDownloadMusicVideo(activity, creativeId, videoId, onComplete)
        }
    }

    fun doDownloadMusicVideo(activity: AppCompatActivity, creativeId: String, videoId: String, onComplete: ((Boolean) -> Unit)? = null) {
        // The videoId travels as the RPC fileId, and the music type tag selects the music-specific
        // reporting downstream.
        addAiWatermark(creativeId, videoId, TYPE_MUSIC_VIDEO, fn1(VideoStringCallback(activity, creativeId, onComplete)))
    }

    fun addAiWatermark(
        creativeId: String,
        fileId: String? = null,
        type: String = TYPE_CREATIVE_VIDEO,
        callback: (String) -> Unit
    ) {
        logger.info("addAiWatermark creativeId: $creativeId, fileId: $fileId, type: $type")
        // The response is observed on the IO scheduler, so the callback, and any download it
        // starts, run off the main thread.
        Rpc.addAiWatermark().assembleReq(creativeId, fileId)
            .observeOn(Scheduler.IO).request2(AddAiWatermarkCallback(callback, type))
    }

    /**
     * Core download and save; each terminal path here (missing manager, cancel, error, missing
     * file, DCIM copy, MediaStore save) reports to callback once, with false for every failure.
     */
    fun downloadVideo(activity: Activity, url: String, type: String = TYPE_CREATIVE_VIDEO, callback: (Boolean) -> Unit) {
        logger.info("start download video url: $url, type: $type")
        // Debug builds copy the video link to the clipboard
        if (LoggingUtil.isDebuggable(null)) {
            UiHandler.post(VideoOpenTask2(url, activity))
        }

        val cacheDirectory = activity.cacheDir
        // Guards the cache directory before a file path inside it is handed to the download
        // manager.
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs()
        }
        // A millisecond timestamp keeps names distinct, e.g. "<millis>_pd.mp4"; two downloads
        // started in the same millisecond would get the same name.
        val fileName = "${System.currentTimeMillis()}_pd.mp4"
        val file = File(cacheDirectory, fileName)
        logger.info("downloadVideo file: ${file.path}")
        // The service lookup is wrapped because it may throw; a throwing lookup is treated exactly
        // like a missing service.
        val downloadManager: DownloadManager? = try {
            ServiceLoader.findGlobalService(DownloadManager::class)
        } catch (t: Throwable) {
            logger.error("downloadVideo error: ${t.message}")
            null
        }
        if (downloadManager == null) {
            logger.error("downloadVideo downloadManager is null")
            PerfMonitorManager.commonFailed(PerfMonitorConst.PERF_MONITOR_SAVE_VIDEO_SCUCCESS, "-17".toInt(), "downloadVideo downloadManager is null", hashMapOf("type" to type))
            callback(false)
            return
        }
        val request = DownloadRequest()

        // The "http" prefix also covers "https"; anything else, such as a bare id, is sent as a
        // cloud id instead of a URL.
        if (url.startsWith("http")) {
            request.url = url
        } else {
            request.cloudId = url
        }
        request.path = file.canonicalPath

        downloadManager.addRequestDownload(request, object : Callback {

            override fun onCancel() {
                logger.info("downloadVideo cancel, type: ${type}")
                callback(false)
            }

            // This file parameter shadows the outer cache file; the two may differ if the manager
            // reports another location, and this one is what gets copied and deleted.
            override fun onCompleted(file: File?) {
                logger.info("downloadVideo onCompleted: ${file?.path}, type: ${type}")
                if (file == null || !file.exists()) {
                    logger.error("file is null or not exist, type: ${type}")
                    callback(false)
                    PerfMonitorManager.commonFailed(PerfMonitorConst.PERF_MONITOR_SAVE_VIDEO_SCUCCESS, PerfMonitorConst.PERF_MONITOR_ERROR_CODE_FILE_NOT_EXIST, "file is null or not exist", hashMapOf("type" to type))
                    return
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    val galleryDir = File(Environment.getExternalStorageDirectory(), "DCIM");
                    // The gallery copy reuses the cache file's timestamped name, directly under
                    // DCIM on external storage.
                    val galleryFile = File(galleryDir, fileName)
                    logger.info("downloadVideo galleryFile: ${galleryDir.path}, type: ${type}")

                    // copyTo overwrites an existing target and returns it, so exists() checks the
                    // copy result. A copy that throws counts as failed.
                    if (runCatching { file.copyTo(galleryFile, true) }.getOrNull()?.exists() != true) {
                        logger.error("file save to DCIM failed, type: ${type}")
                        callback(false)
                        PerfMonitorManager.commonFailed(PerfMonitorConst.PERF_MONITOR_SAVE_VIDEO_SCUCCESS, PerfMonitorConst.PERF_MONITOR_ERROR_CODE_FILE_SAVE_FAILED, "file save to DCIM failed", hashMapOf("type" to type))
                    } else {
                        // The callback fires before the scan starts; the scan runs asynchronously
                        // and its result is only logged.
                        callback(true)
                        insertMediaStore(activity, galleryFile, "video/mp4")
                        PerfMonitorManager.commonSuccess(PerfMonitorConst.PERF_MONITOR_SAVE_VIDEO_SCUCCESS, hashMapOf("type" to type))
                    }
                } else {
                    @Suppress("UNCHECKED_CAST")
                    saveVideoToGalleryV10(activity, file, type, VideoDownloadCallback(callback) as (Boolean) -> Unit)
                }
                // Runs after both gallery branches have finished reading the cache file, including
                // a failed DCIM copy, so the cache never keeps the download.
                file.delete()
            }

            override fun onError() {
                logger.info("downloadVideo error, type: ${type}")
                callback(false)
            }

            // Readiness, start and progress events are ignored; no progress is shown to the user.
            override fun onReady() {

            }

            override fun onStart() {

            }

            override fun onProgress(p0: String?, p1: Long, p2: Int) {

            }
        })
    }


    /**
     * Asks the media scanner to index the copied file so gallery apps see it without a device
     * rescan.
     */
    fun insertMediaStore(context: Context, file: File, mimeType: String) {
        logger.info("insertImageToMediaStore start")
        MediaScannerConnection.scanFile(context, arrayOf(file.canonicalPath), arrayOf(mimeType), VideoScanListener())
    }

    /**
     * Writes the file into MediaStore under a new timestamped name, which differs from the cache
     * file's name.
     */
    @SuppressLint("PermissionApiAndConstantDetector")
    fun saveVideoToGalleryV10(context: Context, file: File, type: String = TYPE_CREATIVE_VIDEO, call: (Boolean) -> Unit) {
        val mp4FileName = "${System.currentTimeMillis()}_pd.mp4"
        val videoDetails = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, mp4FileName)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            // 视频存储到 Movies/Lingguang 目录
            put(MediaStore.Video.Media.RELATIVE_PATH, 
                Environment.DIRECTORY_MOVIES + "/Lingguang")
            // IS_PENDING 1 keeps the new row hidden from other apps until the bytes are written
            // and the flag is cleared below.
            put(MediaStore.Video.Media.IS_PENDING, 1)
        }

        val resolver = context.contentResolver
        // insert returns null when the provider cannot create the row, which is reported as a
        // failure with code -17.
        val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoDetails)

        if (uri == null) {
            logger.error("insert image to gallery failed, uri is null")
            PerfMonitorManager.commonFailed(PerfMonitorConst.PERF_MONITOR_SAVE_VIDEO_SCUCCESS, "-17".toInt(), "insert image to gallery failed, uri is null", hashMapOf("type" to type))
            call(false)
            return
        }

        try {
            // use closes the output stream even when the copy throws, and the catch below turns
            // that into call(false).
            resolver.openOutputStream(uri).use { outputStream ->
                file.inputStream().use { inputStream ->
                    inputStream.copyTo(outputStream!!)
                }
            }
            // The same ContentValues are reused, so the update rewrites the name, MIME type and
            // path as well as clearing IS_PENDING.
            videoDetails.put(MediaStore.Video.Media.IS_PENDING, 0)
            resolver.update(uri, videoDetails, null, null)
            logger.info("insert image to gallery success, uri: $uri")
            call(true)
            PerfMonitorManager.commonSuccess(PerfMonitorConst.PERF_MONITOR_SAVE_VIDEO_SCUCCESS, hashMapOf("type" to type))
        } catch (t: Throwable) {
            logger.error("saveVideoToGalleryV10 error: ${t.message}")
            call(false)
            PerfMonitorManager.commonFailed(PerfMonitorConst.PERF_MONITOR_SAVE_VIDEO_SCUCCESS, "-17".toInt(), "saveVideoToGalleryV10 error: ${t.message}", hashMapOf("type" to type))
        }
    }

    /**
     * Minutes are not capped at 60: 125000 ms gives 2 and 125 % 60 = 5, so "02:05", while 3723000
     * ms gives "62:03".
     */
    fun formatMilliseconds(millis: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    fun toastSaveStatus(context: Context, success: Boolean) {
        // Posting to the UI handler lets download callbacks call this from a worker thread.
        UiHandler.post(VideoUtilRunnable(context, success))
    }

    fun toastMusicVideoSaveStatus(context: Context, success: Boolean) {
        UiHandler.post(VideoContextRunnable(context, success))
    }

    // The callbacks10 pieces are Java Function classes; these casts hand them on as the Kotlin function types.
    @Suppress("UNCHECKED_CAST")
    private fun <P> fn1(f: Function1<*, *>) = f as (P) -> Unit
    /**
     * Only the Function0 interface is checked at runtime; the erased return type is not, so a
     * mismatch would not fail here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun fn0(f: Function0<*>) = f as () -> Unit
    /**
     * Likewise only Function3 is checked; the argument types are assumed to match the
     * permission-failure signature.
     */
    @Suppress("UNCHECKED_CAST")
    private fun fn3(f: Function3<*, *, *, *>) = f as (Array<String>, IntArray, Boolean) -> Unit

    /**
     * One storage-permission setup shared by the three request builders below, so all download
     * paths show the same rationale and deny guide.
     */
    private fun PermissionRequest.Builder.galleryPermission(activity: AppCompatActivity): Any {
        permissions = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissionTitle = activity.getString(R.string.alert_permission_gallery_title)
        permissionSubTitle = activity.getString(R.string.alert_permission_gallery_guide)
        // When the user denies, the builder shows its own deny-guide dialog with the
        // write-permission title, without any code in this object.
        autoShowDenyGuideDialog = true
        autoShowDenyGuideTitle = activity.getString(R.string.alert_permission_write_with_title)
        return Unit
    }

    /**
     * Used only from the permission-success steps, which is why it logs onPermissionSucceed before
     * showing the dialog.
     */
    private fun showLoading(activity: AppCompatActivity): Loading {
        logger.info("onPermissionSucceed")
        return Loading(activity, "视频下载中").apply { showLoadingAtOnce() }
    }

    private fun logDenied(permissions: Array<String>, grantResults: IntArray, hasSystemDialogShow: Boolean): Any {
        logger.info("onPermissionFailed permissions: $permissions, grantResults: $grantResults hasSystemDialogShow: $hasSystemDialogShow")
        return Unit
    }

    private fun hideAndToast(loading: Loading, activity: AppCompatActivity, success: Boolean) {
        loading.hideLoading()
        toastSaveStatus(activity, success)
    }

    /**
     * Empty watermarked URL on the creative path: hides the dialog, shows the failure toast and
     * reports code -15 tagged as creative video.
     */
    private fun reportEmpty(loading: Loading, activity: AppCompatActivity) {
        loading.hideLoading()
        toastSaveStatus(activity, false)
        PerfMonitorManager.commonFailed(PerfMonitorConst.PERF_MONITOR_SAVE_VIDEO_SCUCCESS, "-15".toInt(), "save aiUrl empty", hashMapOf("type" to TYPE_CREATIVE_VIDEO))
    }

    /**
     * The Activity overload builds the full link from the id before copying it to the clipboard.
     */
    @JvmStatic fun copyVideoLink(url: String, activity: AppCompatActivity) = copyVideoLinkFromActivity(url, activity)
    @JvmStatic fun copyVideoLinkFromActivity(url: String, activity: Activity) {
        val link = "https://cdn.example/v/media/afts/video/$url"
        ClipboardUtils.copyToClipboard(activity, link)
    }
    /**
     * The three permission builders below are identical; each applies galleryPermission to the
     * given builder.
     */
    @JvmStatic fun requestGalleryPermission(activity: AppCompatActivity, builder: PermissionRequest.Builder) = builder.galleryPermission(activity)
    @JvmStatic fun requestWatermarkPermission(activity: AppCompatActivity, builder: PermissionRequest.Builder) = builder.galleryPermission(activity)
    @JvmStatic fun requestGalleryPermissionMusic(activity: AppCompatActivity, builder: PermissionRequest.Builder) = builder.galleryPermission(activity)
    @JvmStatic fun logPermissionDenied(permissions: Array<String>, grantResults: IntArray, shown: Boolean) = logDenied(permissions, grantResults, shown)
    @JvmStatic fun logDownloadPermissionDenied(permissions: Array<String>, grantResults: IntArray, shown: Boolean) = logDenied(permissions, grantResults, shown)

    /**
     * The dialog appears on the calling thread, then the download is queued on the IO executor
     * with that dialog.
     */
    @JvmStatic fun startVideoDownload(activity: AppCompatActivity, url: String, type: String): Any {
        mTaskExecutor.with(TaskType.IO).execute(VideoSaveRunnable(activity, url, type, showLoading(activity)))
        return Unit
    }
    @JvmStatic fun downloadVideoWithLoading(activity: AppCompatActivity, url: String, type: String, loading: Loading) =
        downloadVideo(activity, url, type, fn1(VideoLoadingCallback(loading, activity)))
    /**
     * The download callback can arrive on a worker thread, so hiding the dialog and toasting are
     * moved to the UI executor.
     */
    @JvmStatic fun postSaveResultToUi(loading: Loading, activity: AppCompatActivity, success: Boolean): Any {
        mTaskExecutor.with(TaskType.UI).execute(VideoLoadingTask(loading, activity, success))
        return Unit
    }
    @JvmStatic fun hideLoadingAndToastSave(loading: Loading, activity: AppCompatActivity, success: Boolean) = hideAndToast(loading, activity, success)
    @JvmStatic fun downloadVideoWithLoadingIo(activity: AppCompatActivity, url: String, type: String, loading: Loading) =
        downloadVideo(activity, url, type, fn1(VideoFlagHandler(loading, activity)))
    @JvmStatic fun postVideoDownloadResult(loading: Loading, activity: AppCompatActivity, success: Boolean): Any {
        mTaskExecutor.with(TaskType.UI).execute(VideoLoadingTask2(loading, activity, success))
        return Unit
    }
    @JvmStatic fun hideLoadingAndToast(loading: Loading, activity: AppCompatActivity, success: Boolean) = hideAndToast(loading, activity, success)

    /**
     * After permission, shows the dialog and starts the watermark RPC for the given type, passing
     * the dialog on to the URL handler.
     */
    @JvmStatic fun startWatermarkDownloadFlow(activity: AppCompatActivity, creativeId: String, type: String): Any {
        addAiWatermark(creativeId, type = type, callback = fn1(VideoUrlHandler(activity, creativeId, showLoading(activity))))
        return Unit
    }
    @JvmStatic fun downloadWatermarkedVideo(activity: AppCompatActivity, creativeId: String, loading: Loading, aiUrl: String): Any {
        // isEmpty guards the RPC result; an empty URL skips the download and queues the
        // empty-result report on the UI executor.
        if (!TextUtils.isEmpty(aiUrl)) {
            downloadVideo(activity, aiUrl, TYPE_CREATIVE_VIDEO, fn1(LoadingVideoFunction(loading, activity)))
        } else {
            mTaskExecutor.with(TaskType.UI).execute(VideoLoadTask(loading, activity, creativeId))
        }
        return Unit
    }
    /**
     * Same UI hand-off as postSaveResultToUi, for the watermark flow.
     */
    @JvmStatic fun finishWatermarkDownload(loading: Loading, activity: AppCompatActivity, success: Boolean): Any {
        mTaskExecutor.with(TaskType.UI).execute(VideoLoadingStateRunnable(loading, activity, success))
        return Unit
    }
    @JvmStatic fun hideLoadingAndToastSuccess(loading: Loading, activity: AppCompatActivity, success: Boolean) = hideAndToast(loading, activity, success)
    @JvmStatic fun reportEmptyAiUrl(loading: Loading, activity: AppCompatActivity, creativeId: String) = reportEmpty(loading, activity)
    /**
     * Duplicate of downloadWatermarkedVideo with a different callback object for the download
     * result.
     */
    @JvmStatic fun downloadWatermarkedVideoWithLoading(activity: AppCompatActivity, creativeId: String, loading: Loading, aiUrl: String): Any {
        if (!TextUtils.isEmpty(aiUrl)) {
            downloadVideo(activity, aiUrl, TYPE_CREATIVE_VIDEO, fn1(LoadingVideoFunction2(loading, activity)))
        } else {
            mTaskExecutor.with(TaskType.UI).execute(LoadingVideoTask(loading, activity, creativeId))
        }
        return Unit
    }
    @JvmStatic fun postDownloadResultFromLoop(loading: Loading, activity: AppCompatActivity, success: Boolean): Any {
        mTaskExecutor.with(TaskType.UI).execute(VideoLoadingToggleRunnable(loading, activity, success))
        return Unit
    }
    @JvmStatic fun hideLoadingAndToastAsync(loading: Loading, activity: AppCompatActivity, success: Boolean) = hideAndToast(loading, activity, success)
    @JvmStatic fun reportEmptyAiUrlWithLoading(loading: Loading, activity: AppCompatActivity, creativeId: String) = reportEmpty(loading, activity)

    /**
     * Permission granted for the music flow: continues straight into the watermark RPC without a
     * loading dialog.
     */
    @JvmStatic fun downloadMusicVideoFromPermission(activity: AppCompatActivity, creativeId: String, videoId: String, onComplete: ((Boolean) -> Unit)?): Any {
        logger.info("onPermissionSucceed")
        doDownloadMusicVideo(activity, creativeId, videoId, onComplete)
        return Unit
    }
    /**
     * After logging the denial, queues a UI task carrying onComplete so the caller hears back on
     * the UI executor.
     */
    @JvmStatic fun handlePermissionsResult(onComplete: ((Boolean) -> Unit)?, permissions: Array<String>, grantResults: IntArray, shown: Boolean): Any {
        logDenied(permissions, grantResults, shown)
        mTaskExecutor.with(TaskType.UI).execute(VideoCallbackTask(onComplete))
        return Unit
    }
    @JvmStatic fun notifyMusicCallbackFalse(onComplete: ((Boolean) -> Unit)?) {
        // A null onComplete makes this a no-op.
        onComplete?.invoke(false)
    }
    /**
     * Music flow after the RPC: a non-empty URL is downloaded with the music tag; an empty one
     * queues the failure report on the UI executor.
     */
    @JvmStatic fun handleStringResult(activity: AppCompatActivity, creativeId: String, onComplete: ((Boolean) -> Unit)?, aiUrl: String): Any {
        if (!TextUtils.isEmpty(aiUrl)) {
            downloadVideo(activity, aiUrl, TYPE_MUSIC_VIDEO, fn1(VideoActivityFunction(activity, onComplete)))
        } else {
            mTaskExecutor.with(TaskType.UI).execute(VideoActivityTask(activity, onComplete, creativeId))
        }
        return Unit
    }
    /**
     * The download result is moved to the UI executor before toasting and calling onComplete.
     */
    @JvmStatic fun handlePermissionGranted(activity: AppCompatActivity, onComplete: ((Boolean) -> Unit)?, success: Boolean): Any {
        mTaskExecutor.with(TaskType.UI).execute(VideoActivityTask2(activity, success, onComplete))
        return Unit
    }
    @JvmStatic fun runVideoTask(activity: AppCompatActivity, success: Boolean, onComplete: ((Boolean) -> Unit)?) {
        // The toast is posted first, then onComplete runs with the same flag on the current
        // thread.
        toastMusicVideoSaveStatus(activity, success)
        onComplete?.invoke(success)
    }
    @JvmStatic fun handleVideoPath(activity: AppCompatActivity, onComplete: ((Boolean) -> Unit)?, creativeId: String) {
        // Empty music URL: failure toast, onComplete(false) and a -15 report tagged as music
        // video.
        toastMusicVideoSaveStatus(activity, false)
        onComplete?.invoke(false)
        PerfMonitorManager.commonFailed(PerfMonitorConst.PERF_MONITOR_SAVE_VIDEO_SCUCCESS, "-15".toInt(), "save music video aiUrl empty", hashMapOf("type" to TYPE_MUSIC_VIDEO))
    }

    /**
     * Its parameters match a media-scan completion: a null uri means the file was not indexed.
     */
    @JvmStatic fun insertMediaStoreResult(path: String?, uri: Uri?) {
        if (uri != null) {
            logger.info("MediaScan 视频已添加到相册: $uri")
        } else {
            logger.info("MediaScan 扫描失败: $path")
        }
    }

    @JvmStatic fun notifyResult(context: Context, success: Boolean) {
        // Success and failure pick both the message resource and the icon, e.g. false gives the
        // fail string with the red icon.
        val message = context.getString(if (success) R.string.chat_image_preview_download_success else R.string.chat_image_preview_download_fail)
        val iconId = if (success) R.drawable.icon_green_select else R.drawable.icon_red_fail
        ToastUtils.showCustomToast(context, message, iconId, Toast.LENGTH_SHORT)
    }

    @JvmStatic fun toastMusicSaveStatus(context: Context, success: Boolean) {
        // Unlike notifyResult, success uses an inline message while failure shares the same string
        // resource.
        val message = if (success) "已保存到相册" else context.getString(R.string.chat_image_preview_download_fail)
        val iconId = if (success) R.drawable.icon_green_select else R.drawable.icon_red_fail
        ToastUtils.showCustomToast(context, message, iconId, Toast.LENGTH_SHORT)
    }
}
