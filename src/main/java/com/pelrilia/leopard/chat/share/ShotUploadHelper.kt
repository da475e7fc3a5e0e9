/*
 * Saves a screenshot bitmap as a JPEG in the app's private files directory, uploads it, and on
 * success posts an UploadShotTask carrying the returned public link to the main thread one second
 * later. uploadShot only queues a ShotUploadRunnable on the IO executor, while uploadShotSync runs
 * the save and upload itself and deletes the temporary file after either outcome. The JPEG quality
 * is read once from config when the object is first used.
 */
package com.pelrilia.leopard.chat.share

import com.pelrilia.leopard.screenshot.UploadShotTask
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper

import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.screenshot.ShotUploadRunnable
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ClipboardUtils
import com.pelrilia.leopard.utils.ImageUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
)
object ShotUploadHelper {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ShotUploadHelper")
    private val taskExecutor: TaskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)

    /**
     * Bound to the main looper, so the delayed task runs on the main thread whatever thread
     * delivers the upload callback.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Stays 80 if the config lookup below throws.
     */
    private var jpegQuality: Int = 80

    init {
        try {
            jpegQuality = ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigInt(ConfigConst.LP_IMAGE_DOWNLOAD_JPEG_QUALITY, 80)
            logger.info("jpegQuality config result: ${jpegQuality}")
        } catch (e: Exception) {
            logger.error("LP_IMAGE_DOWNLOAD_JPEG_QUALITY error: ${e}")
        }
    }

    fun uploadShot(context: Context, bitmap: Bitmap) {
        // Returns at once; nothing about the save or upload result reaches the caller.
        taskExecutor.with(TaskType.IO).execute(ShotUploadRunnable(context, bitmap))
    }

    @JvmStatic
    fun uploadShotSync(context: Context, bitmap: Bitmap) {
        val shareDir = File(context.filesDir, "Lingguang")
        if (!shareDir.exists()) {
            // The mkdirs result is not checked; if the folder is missing, opening the stream fails
            // and the save returns false.
            shareDir.mkdirs()
        }
        // Millisecond timestamp name, e.g. 1700000000000_upload_pd.jpg; two calls in the same
        // millisecond share a file, and the save deletes any existing one first.
        val fileName = "${System.currentTimeMillis()}_upload_pd.jpg"
        val file = File(shareDir, fileName)
        logger.info("uploadShot file path: ${file.path}")

        // 保存Bitmap到文件
        val saveResult = saveBitmapToFile(bitmap, file)
        logger.info("uploadShot result: ${saveResult}")

        // 上传
        if (!saveResult) {
            logger.info("uploadShot saveBitmapToFile fail")
            return
        }
        val listPath = file.absolutePath
        ImageUtils.uploadOriginImage(
            context,
            listPath,
            object : ImageUtils.ImageUploadCallback {
                override fun onUploadSuccess(response: APImageUploadRsp) {
                    val publicUrl = response.publicUrl
                    logger.info("uploadShot onUploadSuccess publicUrl=$publicUrl")

                    // 上传成功后延迟1s把链接复制到剪贴板
                    handler.postDelayed(UploadShotTask(publicUrl, context), 1000)
                    // The file is removed right after the link task is scheduled, since only the
                    // URL is needed from here on.
                    if (file.exists()) {
                        logger.info("uploadShot, success now delete file: $file")
                        file.delete()
                    }
                }

                // The exception may be null; the temporary file is removed either way.
                override fun onUploadFailure(e: Exception?) {
                    if (e != null) {
                        logger.error("uploadShot onUploadFailure", e)
                    }
                    if (file.exists()) {
                        file.delete()
                    }
                }
            },
        )
    }

    /**
     * Returns false only when an IOException is thrown; the Boolean from compress is not checked,
     * so true means the stream was opened, written and closed without an IOException.
     */
    fun saveBitmapToFile(
        bitmap: Bitmap,
        file: File,
    ): Boolean {
        return try {
            // 确保父目录存在
            val parentDir = file.parentFile
            if (!parentDir.exists()) {
                parentDir.mkdirs()
            }
            // 如果存在直接删除原来的文件
            if (file.exists()) {
                file.delete()
            }
            // 使用use扩展函数，自动关闭流
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, out)
                out.flush()
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /** The delayed copy of the uploaded link (screenshot piece). */
    @JvmStatic
    fun copyUrlToClipboard(publicUrl: String?, context: Context) {
        logger.info("uploadShot copyToClipboard: $publicUrl")
        // A null publicUrl throws a NullPointerException here instead of copying anything.
        ClipboardUtils.copyToClipboard(context, publicUrl!!)
    }
}
