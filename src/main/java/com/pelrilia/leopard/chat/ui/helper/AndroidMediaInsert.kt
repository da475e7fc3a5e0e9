/*
 * Copies an image file into the public Pictures/Lingguang directory with plain file streams, then
 * reports the outcome through a Boolean callback. insertMediaStore wraps
 * copyImageToPublicPicturesFolder in a catch-all. After a successful copy, refreshGallery runs a
 * media scan only below Android Q, then the source file is deleted and the callback gets true. A
 * missing source, a directory that cannot be created or an IOException during the copy each report
 * false. handleScanCompleted only logs the scanned path and URI it receives.
 */
package com.pelrilia.leopard.chat.ui.helper

import com.pelrilia.leopard.download.MediaScanCallback
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

@MpaasClassInfo(
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api"
)
class AndroidMediaInsert: MediaInsert {

    companion object {
        /** refreshGallery's scan callback (MediaScanCallback). */
        @JvmStatic
        fun handleScanCompleted(insert: AndroidMediaInsert, path: String?, uri: android.net.Uri?) {
                        insert.logger.info("Scanned ${path}, URI: ${uri}")
        }
    }

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("AndroidMediaInsert")

    /**
     * 将图片复制到系统公共图片目录
     */
    private fun copyImageToPublicPicturesFolder(context: Context, sourceFile: File, callback: (Boolean) -> Unit) {
        logger.info("copyImageToPublicPicturesFolder, sourceFile: ${sourceFile.absolutePath}")
        // A missing source fails at once, before any directory is created.
        if (!sourceFile.exists()) {
            logger.error("CopyImage, Source file does not exist.")
            callback.invoke(false)
            return
        }

        val targetDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Lingguang")
        if (!targetDir.exists()) {
            // mkdirs returning false is treated as failure and reported through the callback.
            val created = targetDir.mkdirs()
            if (!created) {
                logger.error("CopyImage, Failed to create directory.")
                callback.invoke(false)
                return
            }
        }

        // The target keeps the source name, so FileOutputStream overwrites an existing file with
        // that name in the folder.
        val targetFile = File(targetDir, sourceFile.name)

        try {
            FileInputStream(sourceFile).use { inputStream ->
                FileOutputStream(targetFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            logger.info("CopyImage, Image copied successfully to: ${targetFile.absolutePath}")

            // 刷新相册
            val targetFilePath = targetFile.absolutePath
            // The scan runs before the source is deleted and before the callback; scan errors are
            // caught inside refreshGallery, so they never turn a copy into a failure.
            refreshGallery(context, targetFilePath)

            // 删除源文件
            if (sourceFile.exists()) {
                logger.info("InsertImage, insert success now delete file: ${sourceFile}")
                sourceFile.delete()
            }
            // Unlike the MediaStore path, the callback here runs after the source file has been
            // deleted.
            callback.invoke(true)
        } catch (e: IOException) {
            logger.error("CopyImage, Error copying image", e)
            callback.invoke(false)
        }
    }

    override fun insertMediaStore(context: Context, file: File, callback: (Boolean) -> Unit) {
        logger.info("insertMediaStore start, file: ${file}")
        try {
            // Exceptions other than IOException that escape the copy end up in this catch and
            // report false.
            copyImageToPublicPicturesFolder(context, file, callback)
        } catch (e: Exception) {
            logger.error("insertMediaStore error", e)
            callback.invoke(false)
        }

    }

        /**
         * Scanning happens only below Q; from Q upward this method just logs.
         */
        private fun refreshGallery(context: Context, filePath: String) {
            logger.info("refreshGallery start, filePath: ${filePath}")
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // A null MIME type array lets the scanner infer the type from the file
                    // extension, and this instance is handed to MediaScanCallback.
                    MediaScannerConnection.scanFile(context, arrayOf(filePath), null, MediaScanCallback(this))
                } else {
                    logger.info(
                        "Android 10+ 不需要手动刷新，MediaStore 已处理"
                    )
                }
            } catch (e: Exception) {
                logger.error("refreshGallery error", e)
            }
        }

    }
