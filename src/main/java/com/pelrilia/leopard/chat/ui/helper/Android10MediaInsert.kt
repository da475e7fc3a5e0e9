/*
 * Copies an image file into the shared MediaStore images collection under a Pictures subfolder
 * through the ContentResolver, then reports the outcome through a Boolean callback.
 * insertMediaStore is the interface entry point and hands straight to insertImageToGallery. That
 * method inserts a row marked as pending, streams the file's bytes into the row's output stream,
 * clears the pending flag, invokes the callback with true and then deletes the source file.
 */
package com.pelrilia.leopard.chat.ui.helper

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.io.File
import java.io.FileInputStream
import java.io.IOException

@MpaasClassInfo(
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api"
)
class Android10MediaInsert: MediaInsert {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("Android10MediaInsert")

    @SuppressLint("PermissionApiAndConstantDetector")
    fun insertImageToGallery(context: Context, sourceFile: File, callback: (Boolean) -> Unit) {

        logger.info("insertImageToGallery start, sourceFile: ${sourceFile.absolutePath}")
        val resolver = context.contentResolver

        // The MIME type is always image/jpeg whatever the source file's extension, and the display
        // name is the source file name.
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, sourceFile.name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Lingguang")
            put(MediaStore.Images.Media.IS_PENDING, 1) // 标记为正在写入
        }

        // A null URI means no row was created, so nothing is copied and the caller gets false.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        if (uri != null) {
            try {
                // Both streams are closed by use before the pending flag is cleared, so the row is
                // published only after all bytes are written.
                resolver.openOutputStream(uri).use { outputStream ->
                    FileInputStream(sourceFile).use { inputStream -> inputStream.copyTo(outputStream!!) }
                }
                // 完成写入后，移除 IS_PENDING 标志
                contentValues.clear()
                // Clearing first makes the update write only IS_PENDING instead of sending the
                // name, type and path again.
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, contentValues, null, null)

                // The callback runs before the source file is deleted, so callback code still
                // finds the file on disk.
                callback.invoke(true)

                // 删除源文件
                if (sourceFile.exists()) {
                    logger.info("InsertImage, insert success now delete file: ${sourceFile}")
                    // The result of delete is ignored; a file that cannot be deleted still leaves
                    // a success already reported.
                    sourceFile.delete()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // Only IOException is caught here, and it reports false.
                callback.invoke(false)
            }
        } else {
            callback.invoke(false)
            logger.error("InsertImage, Failed to create new image in MediaStore.")
        }
    }

    override fun insertMediaStore(context: Context, file: File, callback: (Boolean) -> Unit) {
        logger.info("insertMediaStore start, file: ${file}")
        insertImageToGallery(context, file, callback)
    }
}
