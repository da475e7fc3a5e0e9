/*
 * Extracts share ids and activity links from pasted text, and tracks which share panels were
 * shown, by calling two singleton objects through reflection. Each parser call falls back to a
 * local string scan when reflection throws or yields no String. Recognizer calls swallow every
 * failure, and isPanelShownBefore then reports false. The bridge keeps no state of its own; any
 * record of shown panels lives in the recognizer.
 */
package com.pelrilia.leopard.bizext.share

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.share.sharetoken.ClipboardShareLinkRecognizer
import com.pelrilia.leopard.share.sharetoken.ShareLingguangLinkParser

/**
 * 分享口令桥接：通过反射调用 [ShareLingguangLinkParser] 与 [ClipboardShareLinkRecognizer]。
 * 反射调用失败时，extract* 系列回退到本地解析，其余调用静默忽略。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
object ShareTokenBridge {

    const val FALLBACK_ACTIVITY_LINK_PREFIX: String = "复制此口令打开星桥App参与分一亿 \uD83D\uDC49 或直接点击"

    // 分享链接路径特征，忽略大小写匹配
    private const val SHARE_PATH_NEEDLE = "share-host.example/share/"

    private const val PARSER_CLASS = "com.pelrilia.leopard.share.sharetoken.ShareLingguangLinkParser"
    private const val RECOGNIZER_CLASS = "com.pelrilia.leopard.share.sharetoken.ClipboardShareLinkRecognizer"

    /**
     * Reads the static INSTANCE field of the parser's runtime class and throws on reflective
     * failure; every caller in this object wraps it in runCatching.
     */
    fun parserInstance(): Any =
        ShareLingguangLinkParser.javaClass.getField("INSTANCE").get(null)

    fun recognizerInstance(): Any =
        ClipboardShareLinkRecognizer.javaClass.getField("INSTANCE").get(null)

    /** 经反射调用解析器的 extractShareId；失败或无结果时回退到 [extractShareIdFallback]。 */
    fun extractShareId(text: String?): String? =
        (runCatching {
            val parser = parserInstance()
            // A null or non-String result leads to the fallback scan, just as a thrown exception
            // does.
            parser.javaClass.getMethod("extractShareId", String::class.java).invoke(parser, text) as? String
        }.getOrNull())
            ?: extractShareIdFallback(text)

    /**
     * 去掉空白后查找分享路径，要求其前 64 个字符内含 "http" 或 "://"，
     * 取路径之后连续的 [A-Za-z0-9_-] 字符作为 shareId。
     */
    fun extractShareIdFallback(text: String?): String? {
        if (text.isNullOrBlank()) {
            return null
        }
        // Whitespace is removed first, so an id split by a line break, such as "Ab\n12", is read
        // as "Ab12".
        val normalized = text.replace(Regex("\\s+"), "")
        val hostIndex = normalized.indexOf(SHARE_PATH_NEEDLE, ignoreCase = true)
        if (hostIndex < 0) {
            return null
        }
        // Only up to 64 characters before the path are searched for a scheme; for example, a path
        // at index 100 gives the window 36..99, and one at index 10 gives 0..9.
        val start = (hostIndex - 64).coerceAtLeast(0)
        val context = normalized.substring(start, hostIndex)
        if (!context.contains("http", ignoreCase = true) && !context.contains("://")) {
            return null
        }
        val idStart = hostIndex + SHARE_PATH_NEEDLE.length
        // Characters are collected until the first one that is not a letter, digit, underscore or
        // hyphen; for "Ab_1-x?y=2" after the path, this yields "Ab_1-x".
        val id = buildString {
            var index = idStart
            while (index < normalized.length) {
                val char = normalized[index]
                if (char in 'A'..'Z' || char in 'a'..'z' || char in '0'..'9' || char == '_' || char == '-') {
                    append(char)
                    index++
                } else {
                    break
                }
            }
        }
        // If the path is present but no valid id character follows it, the result is null.
        return id.takeIf { it.isNotBlank() }
    }

    /**
     * 从文本中找出其包含的活动 H5 链接；反射调用失败或无结果时回退到 [extractActivityH5UrlFallback]。
     */
    fun extractActivityH5Url(text: String?, activityUrls: List<String>?): String? =
        (runCatching {
            val parser = parserInstance()
            parser.javaClass.getMethod("extractActivityH5Url", String::class.java, List::class.java)
                .invoke(parser, text, activityUrls) as? String
        }.getOrNull()) ?: extractActivityH5UrlFallback(text, activityUrls)

    fun extractActivityH5UrlFallback(text: String?, activityUrls: List<String>?): String? {
        if (text.isNullOrBlank() || activityUrls.isNullOrEmpty()) {
            return null
        }
        // Returns the first entry, in list order, that occurs in the text as a case-sensitive
        // substring; blank entries are skipped.
        return activityUrls.firstOrNull { url ->
            url.isNotBlank() && text.contains(url)
        }
    }

    /**
     * 查询该 shareId 的分享面板是否已展示过；反射调用失败时视为未展示。
     */
    fun isPanelShownBefore(shareId: String): Boolean =
        runCatching {
            val recognizer = recognizerInstance()
            // A null or non-Boolean result also counts as not shown.
            recognizer.javaClass.getMethod("isPanelShownBefore", String::class.java).invoke(recognizer, shareId) as? Boolean
        }.getOrNull() ?: false

    fun recordPanelShown(shareId: String) {
        // Failure is silent, so the caller gets no signal whether the record was stored.
        invokeRecognizer("recordPanelShown", arrayOf(String::class.java), shareId)
    }

    fun recordSelfShare(shareId: String) {
        invokeRecognizer("recordSelfShare", arrayOf(String::class.java), shareId)
    }

    /**
     * getMethod matches parameterTypes exactly against public methods, so the array must mirror
     * the target signature. The args are passed in that order and the return value is discarded.
     */
    fun invokeRecognizer(methodName: String, parameterTypes: Array<Class<*>>, vararg args: Any?) {
        runCatching {
            val recognizer = recognizerInstance()
            val m = recognizer.javaClass.getMethod(methodName, *parameterTypes)
            m.invoke(recognizer, *args)
        }
    }
}
