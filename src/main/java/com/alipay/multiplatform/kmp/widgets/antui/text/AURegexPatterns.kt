/*
 * Precompiled regular expressions, shared across the package. htmlRegex splits markup into tags
 * (groups: closing slash, tag name, attribute text) or plain text runs. The attribute patterns
 * take the quoted value of href, src, style, width or height; width and height accept digits only.
 * The email and phone patterns find contacts in plain text, and each phone form must be followed
 * by a non-digit or the end of input.
 */
package com.alipay.multiplatform.kmp.widgets.antui.text

/**
 * As an object, each pattern is compiled once on first access. emotionKeys is a public mutable var
 * that starts empty, so any caller can replace it or edit it.
 */
object AURegexPatterns {
    /**
     * html 正则
     */
    val htmlRegex = "<(/?)(\\w+)([^>]*)>|([^<]+)".toRegex()

    /**
     * href 正则
     */
    val hrefRegex = """href\s*=\s*["']([^"']+)["']""".toRegex()

    /**
     * src 正则
     */
    val srcRegex = """src=['"]([^'"]+)['"]""".toRegex()

    /**
     * width 正则
     */
    val widthRegex = """width=['"](\d+)['"]""".toRegex()

    /**
     * height 正则
     */
    val heightRegex = """height=['"](\d+)['"]""".toRegex()

    /**
     * style 正则
     */
    val styleRegex = """style\s*=\s*(['"])(.*?)\1""".toRegex()


    /**
     * 电子邮件 正则
     */
    val emailRegex = Regex("""[A-Za-z0-9._-]+@([A-Za-z0-9-]+\.)+[A-Za-z]{2,4}""", RegexOption.IGNORE_CASE)

    /**
     * 电话 正则
     */
    val phoneRegex = Regex(
        """(\+?0?86[ -]?)?1[3-9]\d{9}(?=\D|$)""" +
                """|\d{3,4}-\d{7,9}(?=\D|$)""" +
                """|(\+?0?852[ -]?)[2-9]\d{7}(?=\D|$)""" +
                """|(\+?0?853[ -]?)6[68]\d{5}(?=\D|$)""" +
                """|(\+?0?886[ -]?)09\d{8}(?=\D|$)""",
        RegexOption.IGNORE_CASE
    )

    /**
     * 表情 key 列表
     */
    var emotionKeys: MutableList<Map<String, Boolean>> = mutableListOf()
}
