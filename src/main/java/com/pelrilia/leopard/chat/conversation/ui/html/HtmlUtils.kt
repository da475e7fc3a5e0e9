/*
 * Saves a byte array fetched for a URL into the app's cache directory, under web_cache, then the
 * caller's folder, then a folder named by the URL's file extension, with the file named by the
 * URL's MD5 hash.
 */
package com.pelrilia.leopard.chat.conversation.ui.html

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.loader.MD5Utils
import com.pelrilia.leopard.chat.conversation.candyjar.loader.MimeTypeCompat
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object HtmlUtils {
    const val CACHE_DIR = "web_cache"

    fun saveCacheFile(
        context: Context,
        outFileDir: String,
        url: String,
        byteArray: ByteArray
    ) {
        val fileExtensionFromUrl = MimeTypeCompat.getFileExtensionFromUrl(url)

        // An empty extension from MimeTypeCompat sends the file to an "other" folder.
        val subDir = fileExtensionFromUrl.ifEmpty { "other" }

        val cacheDir = File(context.cacheDir, "$CACHE_DIR/${outFileDir}/$subDir")

        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        // Hashing gives the same URL the same path every time, so a later save for that URL
        // overwrites the earlier file.
        val fileName = MD5Utils.md5(url)

        val file = File(cacheDir, fileName)

        try {
            FileOutputStream(file).use { fos ->
                fos.write(byteArray)
                fos.flush()
            }
        } catch (e: IOException) {
            // Drop a partially written file
            if (file.exists()) {
                file.delete()
            }
        }
    }
}
