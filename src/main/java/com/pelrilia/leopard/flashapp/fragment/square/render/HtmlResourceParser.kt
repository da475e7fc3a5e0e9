/*
 * Extracts resource addresses from page HTML bytes using regular expressions over only the first
 * 8192 bytes, decoded as UTF-8. parseAssetUrls finds the base href, the first stylesheet link and
 * the first module script. It makes each href absolute through resolveUrl and returns them in
 * AssetUrls. Any missing piece, any href that cannot be resolved, or any exception yields null.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render

import com.alipay.mobile.framework.MpaasClassInfo
import java.net.URI
import com.pelrilia.leopard.render.callback.HtmlResourceMatchMapper
import kotlin.text.Regex

/**
 * 用于解析 HTML 中引用的资源地址
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "")
internal object HtmlResourceParser {
    /**
     * 用于提取 HTML 中 data-version 属性的正则
     */
    private val htmlVersionRegex = Regex("""<html[^>]+data-version="(\d+)"""")
    /**
     * 用于提取 HTML 中 base 的正则
     */
    private val baseHrefRegex = Regex("""<base[^>]+href="([^"]+)"""")
    /**
     * 用于提取 HTML 中 stylesheet 的正则
     */
    private val stylesheetRegex = Regex("""<link[^>]+rel="stylesheet"[^>]+href="([^"]+)"""")
    /**
     * 用于提取 ES Module 格式 JS 脚本的正则
     */
    private val moduleScriptRegex = Regex("""<script[^>]+type="module"[^>]+src="([^"]+)"""")
    /**
     * 用于解析 material-icons.css 的正则
     */
    private val hrefFirstStylesheetRegex = Regex("""<link[^>]+href="([^"]+)"[^>]+rel="stylesheet"""")

    /**
     * 解析 HTML 中的 CSS、JS 以及 material-icons.css 地址
     */
    fun parseAssetUrls(html: ByteArray): AssetUrls? {
        try {
            // 只取前 8KB，按 UTF-8 解码
            val htmlPrefix = String(html.copyOfRange(0, minOf(8192, html.size)), Charsets.UTF_8)

            // The base, stylesheet and module script are all required. Trailing slashes are
            // trimmed from the base so that resolveUrl can join paths with a single slash.
            val baseUrl = baseHrefRegex.find(htmlPrefix)?.groupValues?.get(1)?.trimEnd('/') ?: return null
            val styleSheet = stylesheetRegex.find(htmlPrefix)?.groupValues?.get(1) ?: return null
            val moduleJs = moduleScriptRegex.find(htmlPrefix)?.groupValues?.get(1) ?: return null

            val cssUrl = resolveUrl(baseUrl, styleSheet) ?: return null
            val jsUrl = resolveUrl(baseUrl, moduleJs) ?: return null
            // The stylesheet regex needs rel before href, so this pass matches links written
            // href-first. Only the first href containing material-icons.css is used, and if there
            // is none the field is null instead of the whole parse failing.
            val materialIconsCssUrl = hrefFirstStylesheetRegex.findAll(htmlPrefix).map(HtmlResourceMatchMapper() as (MatchResult) -> String).firstOrNull{
                it.contains("material-icons.css")
            }?.let {
                resolveUrl(baseUrl, it)
            }
            return AssetUrls(cssUrl, jsUrl, materialIconsCssUrl)
        } catch (e : Exception) {
            return null
        }

    }

    /**
     * Uses the same 8192-byte prefix and slash trimming as parseAssetUrls, but has no catch of its
     * own, so any exception reaches the caller.
     */
    fun parseBaseUrl(html: ByteArray): String? {
        return baseHrefRegex.find(String(html.copyOfRange(0, minOf(8192, html.size)), Charsets.UTF_8))
            ?.groupValues
            ?.get(1)
            ?.trimEnd('/')
    }

    /**
     * Absolute http or https hrefs pass through unchanged, and "./x" becomes the base plus "/x".
     * For "/x", only the base's scheme and host are kept, so its path and port are dropped. Any
     * other form, such as "x" or "../x", gives null.
     */
    fun resolveUrl(baseUrl: String, href: String): String? {
        return when {
            href.startsWith("http://") || href.startsWith("https://") -> href
            href.startsWith("./") -> "$baseUrl/${href.removePrefix("./")}"
            href.startsWith("/") -> {
                val url = try {
                    val uri = URI(baseUrl)
                    "${uri.scheme}://${uri.host}$href"
                } catch (e: Exception) {
                    return null
                }
                url
            }
            else -> null
        }
    }

    /**
     * @param cssUrl 基础 CSS URL
     * @param jsUrl 主 JS URL
     * @param materialIconsCssUrl material-icons.css 的 URL，如果 HTML 中没有则为 null
     */
    data class AssetUrls(val cssUrl : String, val jsUrl : String, val materialIconsCssUrl : String?)

    @JvmStatic
    fun extractFirstGroup(it: MatchResult): String {
        return it.groupValues[1]
    }
}
