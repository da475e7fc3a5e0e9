package com.pelrilia.leopard.chat.conversation.candyjar.loader

import android.webkit.MimeTypeMap
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * MIME types of the web resources the loader serves and caches: the types the app names itself,
 * then the platform's table.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object MimeTypeCompat {
    enum class MimeType(val extension: String, val contentType: String) {
        HTML("html", "text/html"),
        CSS("css", "text/css"),
        JS("js", "application/javascript"),
        GLB("glb", "model/gltf-binary"),
        PDF("pdf", "application/pdf")
    }

    /** Lower-case extension of the url's path (query and fragment ignored), or "" when it has none. */
    fun getFileExtensionFromUrl(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        val path = url.substringBefore('#').substringBefore('?')
        val name = path.substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        return if (dot < 0 || dot == name.length - 1) "" else name.substring(dot + 1).lowercase()
    }

    fun getMimeTypeFromExtension(extension: String?): String? {
        if (extension.isNullOrEmpty()) return null
        val ext = extension.lowercase()
        MimeType.values().firstOrNull { it.extension == ext }?.let { return it.contentType }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
    }

    fun getMimeTypeFromUrl(url: String?): String? = getMimeTypeFromExtension(getFileExtensionFromUrl(url))

    /** UTF-8 for text types, null (binary) for the rest. */
    fun getEncodingByMimeType(mimeType: String?): String? {
        if (mimeType.isNullOrEmpty()) return null
        val type = mimeType.lowercase()
        return if (type.startsWith("text/") || type.contains("javascript") || type.contains("json") || type.contains("xml")) "UTF-8" else null
    }
}
