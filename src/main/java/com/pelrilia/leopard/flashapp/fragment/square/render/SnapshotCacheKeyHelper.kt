package com.pelrilia.leopard.flashApp.fragment.square.render

import android.net.Uri

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem

/**
 * Helper to build consistent snapshot cache keys.
 * Rule: cacheKey = normalizeUrl(targetUrl)
 */
@MpaasClassInfo(
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api"
)
object SnapshotCacheKeyHelper {

    /**
     * Build cache key based on FlashAppItem.
     * @param theme Ignored in cache key.
     */
    fun buildCacheKey(flashAppItem: FlashAppItem?, theme: String): String {
        // A null item or an empty targetUrl gives an empty key.
        if (flashAppItem == null || flashAppItem.targetUrl.isEmpty()) return ""
        return normalizeUrl(flashAppItem.targetUrl)
    }

    /**
     * Build cache key from a URL, preferring its html_url query parameter.
     * This mirrors [buildCacheKey] which uses [FlashAppItem.targetUrl].
     */
    fun keyFromUrl(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        val uri = Uri.parse(url)
        val hasHtmlKey = uri.getQueryParameter("html_url")
        // Falls back to the whole url when html_url is absent. getQueryParameter returns the
        // decoded value.
        val keyUrl = hasHtmlKey ?: url
        return normalizeUrl(keyUrl)
    }

    fun normalizeUrl(url: String): String {
        // Only surrounding whitespace is stripped; case, query and fragment are kept as they are.
        val trimmed = url.trim()
        return trimmed
    }


}
