/*
 * Works out a flash app's screen orientation string from several sources in a fixed priority, and
 * tests whether a string means landscape. URL sources are read from their orientation query
 * parameter and, failing that, from a nested html_url parameter, recursively. Ext info is read
 * from a direct orientation entry, then from JSON in the htmlCtxParams entry. Malformed URLs or
 * JSON are logged and treated as absent, while any other exception propagates to the caller.
 */
package com.pelrilia.leopard.flashApp.mycreation

import android.net.Uri
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * FlashApp orientation 统一解析入口。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal object FlashAppOrientationHelper {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppOrientationHelper")

    fun resolveOrientation(
        flashAppInfo: FlashAppInfoVOPB?,
        explicitOrientation: String? = null,
        urls: List<String> = emptyList(),
    ): String {
        // The first non-blank result wins: explicit value, then each url in list order, then
        // packageUrl, then ext info, else "". For example, a blank explicit value plus a url whose
        // query has orientation=landscape yields "landscape".
        return explicitOrientation
            ?.takeIf { it.isNotBlank() }
            ?: urls.firstNotNullOfOrNull(::resolveOrientationFromUrl)
            ?: resolveOrientationFromUrl(flashAppInfo?.packageUrl)
            ?: resolveOrientationFromExtInfo(flashAppInfo)
            ?: ""
    }

    fun isLandscape(orientation: String?): Boolean {
        // Null becomes "", which gives false. "Landscape_Left" normalizes to "landscape_left",
        // which contains "landscape" and gives true. "horizontal" only matches exactly after
        // trimming and lowercasing.
        val normalizedOrientation = orientation.orEmpty().trim().lowercase()
        return normalizedOrientation.contains("landscape") || normalizedOrientation == "horizontal"
    }

    private fun resolveOrientationFromExtInfo(flashAppInfo: FlashAppInfoVOPB?): String? {
        // Returns null when either the app or its extInfo is null. Within each key, the first
        // matching entry is used.
        val entries = flashAppInfo?.extInfo?.entries ?: return null
        return entries.firstOrNull { it.key == "orientation" }?.value?.takeIf { it.isNotBlank() }
            ?: entries.firstOrNull { it.key == "htmlCtxParams" }?.value?.takeIf { it.isNotBlank() }?.let { rawValue ->
                try {
                    // Only JSONException is caught here, so other exceptions from parsing reach
                    // the caller.
                    JSON.parseObject(rawValue).getString("orientation")
                        ?.takeIf { it.isNotBlank() }
                } catch (throwable: JSONException) {
                    logger.warn("resolveOrientationFromExtInfo invalid htmlCtxParams", throwable)
                    null
                }
            }
    }

    private fun resolveOrientationFromUrl(rawUrl: String?): String? {
        // This guard also ends the recursion once no nested html_url parameter remains.
        if (rawUrl.isNullOrBlank()) return null
        return runCatching {
            val uri = Uri.parse(rawUrl)
            // Example: an outer URL with no orientation, whose html_url value has
            // orientation=portrait, resolves to "portrait" on the second level.
            uri.getQueryParameter("orientation")?.takeIf { it.isNotBlank() }
                ?: resolveOrientationFromUrl(uri.getQueryParameter("html_url"))
        }.getOrElse { throwable ->
            when (throwable) {
                is IllegalArgumentException -> {
                    logger.warn("resolveOrientationFromUrl invalid url=$rawUrl", throwable)
                    null
                }
                is UnsupportedOperationException -> {
                    logger.warn("resolveOrientationFromUrl unsupported url=$rawUrl", throwable)
                    null
                }
                else -> throw throwable
            }
        }
    }
}
