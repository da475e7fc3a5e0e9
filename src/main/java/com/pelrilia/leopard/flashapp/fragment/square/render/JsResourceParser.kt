/*
 * Finds the script addresses that a JS bundle injects into an iframe head. It decodes the whole
 * bundle as UTF-8 and takes the template literal after iframeHeadInjectionBase, up to the first
 * backtick. It then collects every absolute http or https src inside that literal.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.render.callback.JsResourceMatchMapper
import kotlin.text.Regex

/**
 * 用于解析 JS 脚本中引用的资源地址
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "")
internal object JsResourceParser {
    /**
     * 用于解析脚本内部构造出来的 HTML 代码内容的正则
     */
    private val iframeHeadRegex = Regex("""iframeHeadInjectionBase\s*=\s*`([^`]*)""")
    /**
     * 用于解析脚本内部构造出来的 HTML 代码中 script 的正则
     */
    private val srcUrlRegex = Regex("""src="(https?://[^"]+)"""")

    /**
     * 解析脚本中注入的 script 地址
     */
    fun parseScriptUrls(js: ByteArray): List<String>? {
        try {
            // 完整解码脚本内容
            val jsScript = String(js, Charsets.UTF_8)

            // If there is no such assignment, the result is an empty list; null is returned only
            // when an exception is thrown.
            val headBlock = iframeHeadRegex.find(jsScript)?.groupValues?.get(1)

            if (headBlock != null) {
                @Suppress("UNCHECKED_CAST")
                return srcUrlRegex.findAll(headBlock).map(JsResourceMatchMapper() as (MatchResult) -> String).toList()
            }
            return emptyList()
        } catch (e : Exception) {
            return null
        }
    }

    /**
     * Returns group 1, which both regexes in this object define.
     */
    @JvmStatic
    fun extractFirstGroup(it: MatchResult): String {
        return it.groupValues[1]
    }
}
