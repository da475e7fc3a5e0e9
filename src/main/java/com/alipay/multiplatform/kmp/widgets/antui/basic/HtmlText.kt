/*
 * Turns a string with simple `<a href='…'>` and `<b>` tags into styled, tappable text. parseHtml
 * splits the string into HtmlSegment runs in source order. HtmlText then maps each run to a span
 * in one annotated string and stores link URLs under the "URL" tag. ClickableText reads that tag
 * at the tapped offset to call onLinkClick.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken

/**
 * HtmlText 组件。
 *
 * 目标：
 *  - 解析简单的 HTML 标记：
 *    - `<a href='url'>text</a>` → 渲染为 link 样式（AUColor(ColorToken.COLOR_BRAND2)），点击触发 onLinkClick。
 *    - `<b>text</b>` → 渲染为加粗。
 *    - 其他文本按 color 渲染。
 *
 * @param html  包含简单 HTML 标记的字符串。
 * @param color 普通文本颜色。
 * @param onLinkClick  链接被点击时的回调（传递 URL）。
 */
@Composable
@JvmName("HtmlText_3IgeMak")
fun HtmlText(
    html: String,
    color: Color,
    onLinkClick: ((String) -> Unit)? = null
) {
    val segments = parseHtml(html)

    val annotated = buildAnnotatedString {
        segments.forEach { segment ->
            when {
                segment.isLink -> {
                    // `<a>` → 品牌色文字。
                    withStyle(SpanStyle(color = AUColor(ColorToken.COLOR_BRAND2))) {
                        // The annotation covers the text just appended. For example, after "Hi
                        // you, see " (12 chars), appending "here" gives 12 to 16. A null url is
                        // stored as an empty string.
                        append(segment.text)
                        // 使用 URL annotation 以便后续交互处理。
                        addStringAnnotation(
                            tag = "URL",
                            annotation = segment.url ?: "",
                            start = length - segment.text.length,
                            end = length
                        )
                    }
                }

                // Bold runs set only the weight, so their color comes from the text style, not
                // from color.
                segment.isBold -> {
                    // `<b>` → 加粗。
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(segment.text)
                    }
                }

                else -> {
                    // 普通文本 → 使用 color。
                    withStyle(SpanStyle(color = color)) {
                        append(segment.text)
                    }
                }
            }
        }
    }

    // A tap outside any link, or with onLinkClick null, does nothing.
    ClickableText(
        text = annotated,
        modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp),
        style = TextStyle(lineHeight = 1.5.em),
        onClick = { offset ->
            // 在点击位置查找对应的 URL annotation。
            annotated.getStringAnnotations("URL", offset, offset)
                .firstOrNull()
                ?.let { ann ->
                    onLinkClick?.invoke(ann.item)
                }
        }
    )
}

/** 追加一个无样式的普通文本片段（如有必要）。 */
fun addPlainSegment(list: ArrayList<HtmlSegment>, text: String, start: Int, end: Int) {
    // Skips empty ranges, so adjacent tags add no empty plain segments; end is exclusive.
    if (start < end) list += HtmlSegment(text.substring(start, end))
}

/** 简单 HTML 解析器，支持 `<a href='url'>text</a>` 和 `<b>text</b>` 标记。 */
fun parseHtml(html: String): List<HtmlSegment> {
    // Lazy groups stop at the first closing tag. Only a single-quoted href matches, and tags
    // spanning a line break stay plain text.
    val linkRegex = Regex("<a href='(.*?)'>(.*?)</a>")
    val boldRegex = Regex("<b>(.*?)</b>")

    val segments = ArrayList<HtmlSegment>()
    var pos = 0

    // 按出现顺序处理链接和加粗。
    for (m in (linkRegex.findAll(html) + boldRegex.findAll(html)).sortedBy { it.range.first }) {
        // Matches of both patterns are sorted by start. A match starting inside an already
        // consumed tag, such as `<b>` nested in a link, is skipped and stays raw in that tag's
        // text.
        if (m.range.first < pos) continue
        addPlainSegment(segments, html, pos, m.range.first)
        // The link pattern yields three groupValues and the bold one yields two, which tells the
        // two kinds apart.
        segments += if (m.groupValues.size == 3) {
            // 处理链接。
            HtmlSegment(text = m.groupValues[2], isLink = true, url = m.groupValues[1])
        } else {
            // 处理加粗。
            HtmlSegment(text = m.groupValues[1], isBold = true)
        }
        // range.last is inclusive, so scanning resumes right after the closing tag.
        pos = m.range.last + 1
    }

    // 添加剩余文本。
    addPlainSegment(segments, html, pos, html.length)

    return segments
}
