/*
 * Keeps bitmaps in a cacheImg folder under the app's internal files directory.
 * saveBitmapToInternalStorage writes JPEGs there, loadBitmapFromInternalStorage decodes them back,
 * getInternalStorageFile returns a path inside it, and clearCacheImg empties it. The folder is the
 * only shared state: saving creates it on demand, while loading and clearing return early if it is
 * absent. An IOException while loading or saving is logged and turned into a null result.
 */
package com.pelrilia.leopard.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object InternalStorageHelper {

    /**
     * Resolved on the object's first access; because of the !!, that first access throws if no
     * Logger service is registered.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)!!.tag("PhotoSelectHelper")
    // 清理缓存图片目录
    fun clearCacheImg(context: Context) {
        logger.info("Clearing cacheImg directory")
        // Only the direct entries of cacheImg are deleted, and the directory itself is kept for
        // the next save.
        val cacheDir = File(context.filesDir, "cacheImg")
        if (!cacheDir.exists() || !cacheDir.isDirectory) {
            logger.info("Cache directory does not exist or is not a directory: ${cacheDir.absolutePath}")
            return
        }

        val files = cacheDir.listFiles()
        if (files != null) {
            for (file in files) {
                try {
                    file.delete()
                    logger.info("Deleted existing file in cache: ${file.absolutePath}")
                } catch (e: SecurityException) {
                    // Only SecurityException is caught, so a file the security manager refuses is
                    // logged and the loop goes on with the rest.
                    logger.info("Error deleting file ${file.absolutePath} due to security exception: ${e.message}")
                }
            }
        }
        logger.info("Cache directory cleared: ${cacheDir.absolutePath}")
    }

    // 从内部存储删除指定文件
    fun deleteFileFromInternalStorage(context: Context, filename: String): Boolean {
        // Resolved against filesDir itself, not cacheImg, so a file written by
        // saveBitmapToInternalStorage would need the name "cacheImg/<name>" here. A missing file
        // and a failed delete both give false.
        val file = File(context.filesDir, filename)
        return if (file.exists()) {
            val result = file.delete()
            if (result) {
                logger.info("File deleted successfully: ${file.absolutePath}")
            } else {
                logger.info("Failed to delete file: ${file.absolutePath}")
            }
            result
        } else {
            logger.info("File not found for deletion: ${file.absolutePath}")
            false
        }
    }

    // 获取内部存储文件
    fun getInternalStorageFile(context: Context, filename: String): File {
        // Creates the folder but not the file; the path matches where saveBitmapToInternalStorage
        // writes the same filename.
        val cacheDir = File(context.filesDir, "cacheImg")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return File(cacheDir, filename)
    }

    // 检查文件是否存在
    fun isFileExists(filePath: String): Boolean {
        // filePath is used as given and is not resolved against filesDir.
        return File(filePath).exists()
    }

    // 从内部存储加载图片
    fun loadBitmapFromInternalStorage(context: Context, filename: String): Bitmap? {
        val cacheDir = File(context.filesDir, "cacheImg")
        // Unlike saving, loading never creates the folder; a missing folder or file gives null.
        if (!cacheDir.exists() || !cacheDir.isDirectory) {
            logger.info("Cache directory does not exist or is not a directory: ${cacheDir.absolutePath}")
            return null
        }

        val file = File(cacheDir, filename)
        if (!file.exists()) {
            logger.info("File does not exist in cache: ${file.absolutePath}")
            return null
        }

        var inputStream: FileInputStream? = null
        return try {
            inputStream = FileInputStream(file)
            // decodeStream returns null for bytes it cannot decode, so a corrupt file also gives
            // null without reaching the catch.
            val bitmap = BitmapFactory.decodeStream(inputStream)
            logger.info("Bitmap loaded successfully from: ${file.absolutePath}")
            bitmap
        } catch (e: IOException) {
            logger.info("Error loading bitmap from internal storage: ${e.message}")
            null
        } finally {
            inputStream?.close()
        }
    }

    // 将图片保存到内部存储并清理缓存
    fun saveBitmapToInternalStorage(context: Context, bitmap: Bitmap, filename: String): File? {
        // 获取存储路径
        val cacheDir = File(context.filesDir, "cacheImg")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs() // 创建目录
            logger.info("Created cache directory: ${cacheDir.absolutePath}")
        }

        if (cacheDir.exists() && cacheDir.isDirectory) {
            // 如果缓存目录中的文件超过10个，则删除所有文件
            val files = cacheDir.listFiles()
            // Pruning is all-or-nothing and runs before the write: with 10 files nothing is
            // removed and the new one makes 11; with 11 all are deleted and only the new file
            // remains.
            if (files != null && files.size > 10) {
                for (file in files) {
                    try {
                        file.delete()
                        logger.info("Deleted existing file in cache: ${file.absolutePath}")
                    } catch (e: SecurityException) {
                        logger.info("Error deleting file ${file.absolutePath} due to security exception: ${e.message}")
                    }
                }
            }
            logger.info("Cache directory cleared: ${cacheDir.absolutePath}")

            // 创建新的文件
            val file = File(cacheDir, filename)
            var outputStream: FileOutputStream? = null
            try {
                // FileOutputStream truncates an existing file of the same name, so saving twice
                // under one filename replaces the first image.
                outputStream = FileOutputStream(file)
                // JPEG has no alpha channel, so any transparency in the bitmap is lost.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                    logger.info("Failed to compress bitmap to: ${file.absolutePath}")
                    return null
                }
                outputStream.flush()
                logger.info("Bitmap saved successfully to: ${file.absolutePath}")
                return file // 返回保存的文件对象
            } catch (e: IOException) {
                logger.info("Error saving bitmap to internal storage: ${e.message}")
                return null
            } finally {
                outputStream?.close()
            }
        } else {
            logger.info("Cache directory does not exist or is not a directory: ${cacheDir.absolutePath}")
            return null // 如果目录无效，返回 null
        }
    }
}
