package com.pelrilia.leopard.chat.conversation.candyjar.loader

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.core.StreamContext
import java.io.File

/**
 * File cache of web resources under the app's files: a shared folder, a folder per answer
 * (session and query of the stream context) and named folders (e.g. "flash_app/"). A file is
 * named by the MD5 of its url plus the url's extension; its content type is kept beside it.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object WebResourceFsManager {
    private const val ROOT = "candyjar"
    private const val TYPE_SUFFIX = ".type"

    private fun dir(context: Context, name: String): File =
        File(File(context.filesDir, ROOT), name).apply { mkdirs() }

    fun accessSharedFile(context: Context): File = dir(context, "shared")

    fun accessFile(streamContext: StreamContext, context: Context): File =
        dir(context, "stream/${streamContext.sessionId}/${streamContext.queryId}")

    private fun fileOf(folder: File, url: String): File {
        val ext = MimeTypeCompat.getFileExtensionFromUrl(url)
        val name = MD5Utils.md5(url) ?: url.hashCode().toString()
        return File(folder, if (ext.isEmpty()) name else "$name.$ext")
    }

    private fun existing(file: File): File? = if (file.exists()) file else null

    private fun save(folder: File, url: String, contentType: String, bytes: ByteArray): File {
        val file = fileOf(folder, url)
        file.writeBytes(bytes)
        File(file.path + TYPE_SUFFIX).writeText(contentType)
        return file
    }

    fun readFile(dirName: String, context: Context, url: String): File? = existing(fileOf(dir(context, dirName), url))

    fun readFile(streamContext: StreamContext?, context: Context, url: String): File? =
        streamContext?.let { existing(fileOf(accessFile(it, context), url)) }

    fun readSharedFile(context: Context, url: String): File? = existing(fileOf(accessSharedFile(context), url))

    fun saveFile(dirName: String, context: Context, url: String, contentType: String, bytes: ByteArray): File =
        save(dir(context, dirName), url, contentType, bytes)

    fun saveFile(streamContext: StreamContext, context: Context, url: String, contentType: String, bytes: ByteArray): File =
        save(accessFile(streamContext, context), url, contentType, bytes)

    fun saveSharedFile(context: Context, url: String, contentType: String, bytes: ByteArray): File =
        save(accessSharedFile(context), url, contentType, bytes)

    /** The content type saved with the file, else the one of its extension. */
    fun getMimeTypeByFile(file: File): String? {
        val typeFile = File(file.path + TYPE_SUFFIX)
        if (typeFile.exists()) {
            return typeFile.readText().ifEmpty { null }
        }
        return MimeTypeCompat.getMimeTypeFromExtension(file.extension)
    }
}
