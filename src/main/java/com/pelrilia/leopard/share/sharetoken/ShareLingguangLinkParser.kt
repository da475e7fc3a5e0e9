package com.pelrilia.leopard.share.sharetoken

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Reads share links out of text (the clipboard, a copied share text): the share id after the
 * "share-host.example/share/" path, and activity H5 links. bizext's ShareTokenBridge calls it by
 * reflection and keeps a local copy of the same rules as fallback.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object ShareLingguangLinkParser {
    private const val SHARE_PATH_NEEDLE = "share-host.example/share/"

    /**
     * Whitespace is dropped first; the path must have "http" or "://" within the 64 characters
     * before it, and the id is the run of [A-Za-z0-9_-] after it. Null when there is none.
     */
    fun extractShareId(text: String?): String? {
        if (text.isNullOrBlank()) return null
        val normalized = text.replace(Regex("\\s+"), "")
        val hostIndex = normalized.indexOf(SHARE_PATH_NEEDLE, ignoreCase = true)
        if (hostIndex < 0) return null
        val context = normalized.substring((hostIndex - 64).coerceAtLeast(0), hostIndex)
        if (!context.contains("http", ignoreCase = true) && !context.contains("://")) return null
        val id = normalized.substring(hostIndex + SHARE_PATH_NEEDLE.length)
            .takeWhile { it in 'A'..'Z' || it in 'a'..'z' || it in '0'..'9' || it == '_' || it == '-' }
        return id.takeIf { it.isNotBlank() }
    }

    /** The share id a copied text carries (ClipboardUtils records it as the user's own share). */
    fun parseShareId(text: String?): String? = extractShareId(text)

    /** The first non-blank activity URL the text contains, in list order. */
    fun extractActivityH5Url(text: String?, activityUrls: List<String>?): String? {
        if (text.isNullOrBlank() || activityUrls.isNullOrEmpty()) return null
        return activityUrls.firstOrNull { it.isNotBlank() && text.contains(it) }
    }
}
