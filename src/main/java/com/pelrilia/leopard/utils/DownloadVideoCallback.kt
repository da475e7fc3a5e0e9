/*
 * Receives the download manager's events for one video file and saves the finished file into the
 * device gallery. The outcome reaches the caller as a boolean and is also recorded as a
 * performance metric tagged with the type. Start and progress events are only logged. On Android
 * 10 and later the save is handed to VideoUtil.saveVideoToGalleryV10, which receives the callback.
 * On older versions the file is copied into a folder under the public Movies directory and
 * registered with MediaStore here.
 */
package com.pelrilia.leopard.utils

import android.app.Activity
import android.os.Build
import android.os.Environment
import com.alipay.dexaop.DexAOPEntry
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.middleware.download.api.DownloadCallback
import java.io.File

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class DownloadVideoCallback(
    private var callback: (Boolean) -> Unit,
    private var type: String,
    private var file: File,
    private var activity: Activity,
    private var fileName: String
) : DownloadCallback {

    /**
     * Reports false to the caller. The failed metric always uses the fixed code -17, and the
     * downloader's own errorCode appears only in the log.
     */
    override fun onDownloadError(target: String, errorCode: Int) {
        VideoUtil.logger.info("downloadVideo onDownloadError errorCode: $errorCode target: $target")
        callback(false)
        PerfMonitorManager.commonFailed(
            PerfMonitorConst.PERF_MONITOR_SAVE_VIDEO_SCUCCESS,
            -17,
            "download failed",
            hashMapOf("type" to type)
        )
    }

    override fun onDownloadFinished(target: String, path: String, byteArray: ByteArray?) {
        VideoUtil.logger.info("downloadVideo onDownloadFinished target: $target path: $path")
        // Stamps the downloaded file with the current time before it is saved.
        file.setLastModified(System.currentTimeMillis())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On this branch the file only forwards the callback. Any success or failure metric is
            // left to saveVideoToGalleryV10.
            VideoUtil.saveVideoToGalleryV10(activity, file, type) { callback(it) }
        } else {
            // A Throwable from the directory lookup, mkdirs, copy or MediaStore insert is caught
            // below. The caller then gets false, and a failed metric with code -17 is recorded.
            try {
                val movieDir =
                        DexAOPEntry.android_os_Environment_getExternalStoragePublicDirectory_proxy(Environment.DIRECTORY_MOVIES)
                val savePath = File(movieDir, "Lingguang")
                if (!savePath.exists()) {
                    // The result of mkdirs is not checked. If the folder still does not exist,
                    // copyTo below fails and the catch handles it.
                    savePath.mkdirs()
                }
                val fileSave = File(savePath, fileName)
                // copyTo runs without overwrite. If a file named fileName already exists in the
                // folder, it throws FileAlreadyExistsException and the save is reported as a
                // failure.
                file.copyTo(fileSave)
                // Registers the copy with MediaStore as video/mp4 so gallery apps can list it.
                VideoUtil.insertMediaStore(activity, fileSave, "video/mp4")
                callback(true)
                PerfMonitorManager.commonSuccess(
                    PerfMonitorConst.PERF_MONITOR_SAVE_VIDEO_SCUCCESS,
                    hashMapOf("type" to type)
                )
            } catch (th: Throwable) {
                VideoUtil.logger.error("downloadVideo copyTo gallery error: ${th.message}")
                callback(false)
                PerfMonitorManager.commonFailed(
                    PerfMonitorConst.PERF_MONITOR_SAVE_VIDEO_SCUCCESS,
                    -17,
                    "copyTo gallery error: ${th.message}",
                    hashMapOf("type" to type)
                )
            }
        }
    }

    override fun onDownloadProgress(target: String, progress: Int, size: Long, total: Long) {
        VideoUtil.logger.info("downloadVideo onDownloadProgress progress: $progress size: $size total: $total target: $target")
    }

    override fun onDownloadStart(target: String) {
        VideoUtil.logger.info("downloadVideo onDownloadStart target: $target")
    }
}
