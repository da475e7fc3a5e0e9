/*
 * Renders a small subset of HTML as styled Compose text, with tappable links, inline images and
 * inline emotion icons. parseHtmlElements walks the tag and text matches in order. It keeps a
 * running SpanStyle, an alignment and a pending URL, and emits a flat list of TextElement and
 * ImageElement. The main AURichText turns that list into an AnnotatedString with "URL" annotations
 * and inline-content ids, builds matching maps with inlineImage and inlineEmotion, derives a line
 * height and passes it all to AUText. A tap handler maps the lift position through the last
 * TextLayoutResult to a character offset and reports the URL annotated there, while the two
 * deprecated overloads forward to the main one.
 */
package com.alipay.multiplatform.kmp.widgets.antui.text

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.SystemFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.excutor.config.AUConfig
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.text.internal.convertSpToDp
import com.alipay.multiplatform.kmp.widgets.antui.text.internal.decodeEmojiUbb
import com.alipay.multiplatform.kmp.widgets.antui.text.internal.emotionInlineContentRichText
import com.alipay.multiplatform.kmp.widgets.antui.text.internal.emotionPattern
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken

/**
 * html文本
 * 目前仅能处理简单的html文本，支持的标签比较有限
 *
 * @param html 需要展示的html文本
 * @param fontSize 文本大小
 * @param schemes 内嵌的Url里面的scheme列表，用于判断是否要设置成高亮文本
 * @param enablePhone 是否支持Phone
 * @param enableEmail 是否支持Email
 * @param enableLink 是否支持link
 * @param color 文本颜色
 * @param style 字符样式
 * @param weight 字重
 * @param family 文本字体
 * @param letterSpacing 文字间隔
 * @param decoration 修饰类型
 * @param align 文本排版
 * @param lineHeight 行高，未指定时取文本中最大字号的1.2倍
 * @param overflow 装不下的文本[TextOverflow]
 * @param softWrap 是否自动换行
 * @param maxLines 最大行数
 * @param minLines 最小行数
 * @param style2 文本风格，所有属性的补充
 * @param linkDomains 链接的域名列表，非空时只识别这些域名的链接
 * @param enableLoadEmoAsync 是否异步加载表情
 * @param onClick 超链接的点击回调
 */
@Composable
@JvmName("AURichText_Mi1bUBA")
fun AURichText(
    html: String,
    modifier: Modifier = Modifier,
    fontSize: Dp,
    schemes: List<String> = listOf("http", "https", "ftp", "rtsp", "alipay", "alipays"),
    enablePhone: Boolean = false,//是否识别内容中的电话
    enableEmail: Boolean = false,//是否识别内容中的邮箱
    enableLink: Boolean = false,//是否识别内容中的url链接
    color: Color = Color.Unspecified,
    style: FontStyle? = null,
    weight: FontWeight? = null,
    family: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    decoration: TextDecoration? = null,
    align: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,//自动换行
    maxLines: Int = Int.MAX_VALUE,//最大行
    minLines: Int = 1,
    style2: TextStyle = TextStyle.Default,
    linkDomains: List<String>? = null,
    enableLoadEmoAsync: Boolean = true,
    onClick: ((String) -> Unit)? = null,
) {
    // Runs on every recomposition, not only when html changes.
    AUExecutorManager.logger.d("AURichText", "AURichText html: $html")
    // Brand colour used for strong tags and for every link, both from a tags and from
    // auto-detected URLs, emails and phones.
    val linkColor = AUColor(ColorToken.COLOR_BRAND1)
    val density = LocalDensity.current
    // Parsing reruns only when one of these keys changes. linkColor and
    // AUConfig.richTextStyleEnable are read inside parseHtmlElements but are not keys, so a change
    // to them alone reuses the previous list.
    val parsedElements: List<Element> = remember(html, schemes, linkDomains, enablePhone, enableEmail, enableLink) {
        parseHtmlElements(html, schemes, linkDomains, enablePhone, enableEmail, enableLink, linkColor)
    }
    // Each TextElement is appended under its own SpanStyle, with emotion tokens swapped for inline
    // placeholders. Each ImageElement becomes a one-space placeholder whose id is its src, the
    // same key inlineImage uses.
    val annotatedString = remember(parsedElements) {
        buildAnnotatedString {
            for (element in parsedElements) {
                when (element) {
                    is TextElement -> {
                        // The annotation covers this element's whole text, including emotion
                        // placeholders. It is pushed only when url is set, and the pop below has
                        // the same condition, so pushes and pops stay balanced.
                        element.url?.let { url -> pushStringAnnotation("URL", url) }
                        val pattern = emotionPattern
                        withStyle(element.style) {
                            // Same size choice as inlineEmotion: the element's own font size if
                            // set, else the fontSize parameter, as a dp float. Example: an
                            // unspecified style with fontSize 16.dp gives 16.0, so key K gets the
                            // id "K_16.0".
                            val emotionSize = if (element.style.fontSize == TextUnit.Unspecified) {
                                fontSize.value
                            } else {
                                with(density) { element.style.fontSize.toDp() }.value
                            }
                            // lastIndex marks the end of the previous match. Text between matches
                            // is appended unchanged, and the tail is appended after the loop. With
                            // no match, the whole text is appended once.
                            var lastIndex = 0
                            for (match in pattern.findAll(element.text)) {
                                append(element.text.substring(lastIndex, match.range.first))
                                // The first capture group of emotionPattern is the key. It is
                                // looked up in the first map of AURegexPatterns.emotionKeys that
                                // contains it.
                                val emotionKey = match.groupValues[1]
                                val keyMap = AURegexPatterns.emotionKeys.firstOrNull { it.containsKey(emotionKey) }
                                // A key mapped to true gets a fixed single-character alternate
                                // text. Any other key, including one found in no map, falls back
                                // to the key in square brackets. The inline-content id is key plus
                                // size in both cases.
                                if (keyMap?.get(emotionKey) == true) {
                                    appendInlineContent("${emotionKey}_$emotionSize", "\u4e00")
                                } else {
                                    appendInlineContent("${emotionKey}_$emotionSize", "[$emotionKey]")
                                }
                                lastIndex = match.range.last + 1
                            }
                            append(element.text.substring(lastIndex))
                        }
                        if (element.url != null) {
                            pop()
                        }
                    }
                    is ImageElement -> appendInlineContent(element.src, " ")
                }
            }
        }
    }
    // Keyed on density because each placeholder size is divided by its fontScale.
    val imageInlineContent = remember(parsedElements, density) {
        inlineImage(parsedElements, density)
    }
    // An explicit lineHeight wins. Otherwise the result is 1.2 times the largest explicit size
    // among text elements; an unspecified size has a NaN value and is dropped. Example: elements
    // at 14sp and 20sp give 24sp, and no sized element gives 16 × 1.2 = 19.2sp.
    val resolvedLineHeight = remember(parsedElements, lineHeight) {
        if (lineHeight == TextUnit.Unspecified) {
            val maxFontSize = parsedElements.filterIsInstance<TextElement>()
                .mapNotNull { element -> element.style.fontSize.value.takeUnless { it.isNaN() } }
                .maxOrNull()
            ((maxFontSize ?: 16f) * 1.2).sp
        } else {
            lineHeight
        }
    }
    // Not wrapped in remember because inlineEmotion is itself composable, so it runs on every
    // recomposition.
    val emotionInlineContent = inlineEmotion(parsedElements, fontSize, enableLoadEmoAsync)
    // Map plus: when both maps share a key, the emotion entry replaces the image entry.
    val inlineContent = remember(imageInlineContent, emotionInlineContent) {
        imageInlineContent + emotionInlineContent
    }
    val viewConfiguration = LocalViewConfiguration.current
    // touchSlop and longPressTimeout together decide what counts as a tap.
    val touchSlop = viewConfiguration.touchSlop
    val longPressTimeout = viewConfiguration.longPressTimeoutMillis
    // Remembered across recompositions. onTextLayout writes it, and only the tap handler reads it,
    // so updating it causes no recomposition.
    var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    // Keyed on the text and the callback, so the gesture handler restarts when either changes.
    Box(
        modifier = Modifier.pointerInput(annotatedString, onClick) {
            // 点击位置命中超链接时回调
            awaitEachGesture {
                val down = awaitFirstDown()
                // A press held past longPressTimeout times out to null, and a cancelled gesture
                // also gives null. In both cases no click is reported.
                val up = withTimeoutOrNull(longPressTimeout) { waitForUpOrCancellation() }
                // Only a lift within touchSlop of the down point counts, so drags never trigger
                // onClick.
                if (up != null && (up.position - down.position).getDistance() <= touchSlop) {
                    // Before the first layout, layoutResult is null and the tap is dropped.
                    // Otherwise the offset is the character nearest the lift point, and the first
                    // "URL" annotation covering it supplies the string passed to onClick.
                    val offset = layoutResult?.getOffsetForPosition(up.position) ?: return@awaitEachGesture
                    annotatedString.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { annotation ->
                        onClick?.invoke(annotation.item)
                    }
                }
            }
        }
    ) {
        // The caller's modifier goes to AUText, not to the Box that holds the tap handler. A null
        // align becomes TextAlign.Unspecified, and the layout callback stores each new layout for
        // the tap handler to read.
        AUText(
            annotatedString,
            modifier,
            color,
            fontSize,
            style,
            weight,
            family,
            letterSpacing,
            decoration,
            align ?: TextAlign.Unspecified,
            resolvedLineHeight,
            overflow,
            softWrap,
            maxLines,
            minLines,
            inlineContent,
            { layoutResult = it },
            style2,
        )
    }
}

@Deprecated("this is deprecated\uff0c\u8bf7\u4f7f\u7528fontSize\u4e3aDp\u7c7b\u578b\u7684\u6784\u9020\u51fd\u6570")
@Composable
@JvmName("AURichText_ZpGbjVQ")
fun AURichText(
    html: String,
    modifier: Modifier = Modifier,
    schemes: List<String> = listOf("http", "https", "ftp", "rtsp", "alipay", "alipays"),
    enablePhone: Boolean = false,
    enableEmail: Boolean = false,
    enableLink: Boolean = false,
    color: Color = Color.Unspecified,
    fontSizeSp: TextUnit = TextUnit.Unspecified,//未指定时按16sp处理
    style: FontStyle? = null,
    weight: FontWeight? = null,
    family: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    decoration: TextDecoration? = null,
    align: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style2: TextStyle = TextStyle.Default,
    linkDomains: List<String>? = null,
    onClick: ((String) -> Unit)? = null,
) {
    // An unspecified fontSizeSp is taken as 16.sp before conversion, so a concrete Dp size is
    // always passed on.
    val fontSizeDp = convertSpToDp(
        rememberUpdatedState(if (fontSizeSp != TextUnit.Unspecified) fontSizeSp else 16.sp).value
    )
    // These positional arguments end with linkDomains and onClick, so the call resolves to the
    // deprecated Dp overload below. That overload then supplies true for enableLoadEmoAsync.
    AURichText(
        html, modifier, fontSizeDp, schemes, enablePhone, enableEmail, enableLink,
        color, style, weight, family, letterSpacing, decoration,
        align, lineHeight, overflow, softWrap, maxLines, minLines,
        style2, linkDomains, onClick,
    )
}

@Deprecated("this is deprecated\uff0c\u8bf7\u4f7f\u7528\u5e26\u6709enableLoadEmoAsync\u7684\u6784\u9020\u51fd\u6570")
@Composable
@JvmName("AURichText_p4xWjSw")
fun AURichText(
    html: String,
    modifier: Modifier = Modifier,
    fontSize: Dp,
    schemes: List<String> = listOf("http", "https", "ftp", "rtsp", "alipay", "alipays"),
    enablePhone: Boolean = false,
    enableEmail: Boolean = false,
    enableLink: Boolean = false,
    color: Color = Color.Unspecified,
    style: FontStyle? = null,
    weight: FontWeight? = null,
    family: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    decoration: TextDecoration? = null,
    align: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style2: TextStyle = TextStyle.Default,
    linkDomains: List<String>? = null,
    onClick: ((String) -> Unit)? = null,
) {
    // Forwards to the main overload with enableLoadEmoAsync fixed to true. In the main signature
    // that flag sits between linkDomains and onClick, so the argument order must stay as it is.
    AURichText(
        html, modifier, fontSize, schemes,
        enablePhone, enableEmail, enableLink,
        color, style, weight, family,
        letterSpacing, decoration, align,
        lineHeight, overflow, softWrap, maxLines, minLines,
        style2, linkDomains, true, onClick,
    )
}

/**
 * 图片的内联内容
 */
private inline fun inlineImage(elements: List<Element>, density: Density): Map<String, InlineTextContent> {
    // Keys are the unique "src#n" ids from parseHtmlElements, so a repeated image still gets its
    // own entry. Width and height are divided by fontScale and given in sp to offset font scaling.
    // With linear scaling, width 40 at fontScale 1.5 becomes about 26.7sp, which lays out as 40dp.
    val inlineContentImage = elements.filterIsInstance<ImageElement>().associate { element ->
        element.src to InlineTextContent(
            Placeholder(
                TextUnit(element.width / density.fontScale, TextUnitType.Sp),
                TextUnit(element.height / density.fontScale, TextUnitType.Sp),
                element.alignment,
            )
        ) {
            // substringBeforeLast("#") strips only the "#n" suffix added during parsing, so a src
            // with its own "#" keeps it. A tint is applied only when a colour was parsed from the
            // img style.
            AUImage(
                url = element.src.substringBeforeLast("#"),
                modifier = Modifier.fillMaxSize(),
                contentScale = element.contentScale,
                colorFilter = if (element.color.isSpecified) ColorFilter.tint(element.color) else null,
            )
        }
    }
    return inlineContentImage
}

/**
 * 表情的内联内容
 */
@Composable
private inline fun inlineEmotion(
    elements: List<Element>,
    fontSize: Dp,
    enableLoadEmoAsync: Boolean,
): Map<String, InlineTextContent> {
    // Builds emotion content for each text element at that element's size, then merges all of it
    // into one map. A later element's entry replaces an earlier one with the same key.
    return elements.filterIsInstance<TextElement>().flatMap { element ->
        val emotionSize = if (element.style.fontSize == TextUnit.Unspecified) {
            fontSize
        } else {
            convertSpToDp(element.style.fontSize)
        }
        emotionInlineContentRichText(element.text, emotionSize, true, enableLoadEmoAsync).toList()
    }.toMap()
}

/**
 * 处理fontFamily
 */
private fun toFontFamily(fontFamily: String): SystemFontFamily {
    // Compares generic family names case-insensitively. Any other value, such as a quoted name or
    // a comma list, falls back to FontFamily.Default.
    return when (fontFamily.lowercase()) {
        "sans-serif" -> FontFamily.SansSerif
        "serif" -> FontFamily.Serif
        "monospace" -> FontFamily.Monospace
        else -> FontFamily.Default
    }
}


/**
 * 处理内联样式 style
 */
private fun parseInlineStyle(inlineStyle: String, style: SpanStyle): Map<String, Any> {
    // textStyle builds up from the incoming style, and verticalAlign starts at Center. Both are
    // returned under "style" and "alignment", and callers cast them back.
    var textStyle = style
    var verticalAlign = Alignment.Center
    // A throw ends parsing of the remaining declarations, for example "1.2em" as a font-size
    // failing toFloat. Declarations already applied are kept, because textStyle is reassigned
    // after each one.
    try {
        // Only the second group of the first styleRegex match is read. With no match, the incoming
        // style and Center come back unchanged.
        val decoder = AURegexPatterns.styleRegex.find(inlineStyle)
        if (decoder != null) {
            val styles = decoder.groups[2]?.value ?: ""
            // A piece without exactly one colon, such as an empty piece after a trailing ";" or
            // "a:b:c", is skipped.
            for (subStyle in styles.split(";")) {
                val parts = subStyle.split(":").map { it.trim() }
                if (parts.size != 2) {
                    continue
                }
                val key = parts[0]
                val value = parts[1]

                // Each recognised key merges onto the style so far, so a later declaration
                // overrides an earlier one. font-size removes a "px" suffix and reads the number
                // as sp, so "14px" gives 14.sp. Unknown keys and non-italic or non-bold values
                // leave the style as it is.
                textStyle = when (key) {
                    "font-style" -> if (value.equals("italic", ignoreCase = true)) textStyle.merge(SpanStyle(fontStyle = FontStyle.Italic)) else textStyle
                    "font-size" -> textStyle.merge(SpanStyle(fontSize = value.removeSuffix("px").toFloat().sp))
                    "vertical-align" -> {
                        // baseline and bottom both map to BottomStart, and unknown values map to
                        // Center. The result is stored on each TextElement and never changes the
                        // SpanStyle.
                        verticalAlign = when (value) {
                            "baseline" -> Alignment.BottomStart
                            "bottom" -> Alignment.BottomStart
                            "middle" -> Alignment.Center
                            "top" -> Alignment.TopStart
                            else -> Alignment.Center
                        }
                        textStyle
                    }
                    "color" -> textStyle.merge(SpanStyle(color = parseColor(value)))
                    "font-family" -> textStyle.merge(SpanStyle(fontFamily = toFontFamily(value)))
                    "text-decoration" -> {
                        // The starting decoration comes from the style passed in, not from
                        // textStyle. The first keyword found wins in the order none, underline,
                        // line-through. So "underline line-through" yields Underline alone, and a
                        // value with none of them keeps the starting decoration.
                        var decoration = style.textDecoration ?: TextDecoration.None
                        val sub = value.split(" ").map { it.trim().lowercase() }
                        if (sub.contains("none")) decoration = TextDecoration.None
                        else if (sub.contains("underline")) decoration = TextDecoration.Underline
                        else if (sub.contains("line-through")) decoration = TextDecoration.LineThrough
                        textStyle.merge(SpanStyle(textDecoration = decoration))
                    }
                    "font-weight" -> if (value.equals("bold", ignoreCase = true)) textStyle.merge(SpanStyle(fontWeight = FontWeight.Bold)) else textStyle
                    "background-color" -> textStyle.merge(SpanStyle(background = parseColor(value)))
                    else -> textStyle
                }
            }
        }
    } catch (e: Exception) {
        AUExecutorManager.logger.e("AURichText", e)
    }
    return mapOf("alignment" to verticalAlign, "style" to textStyle)
}

/**
 * Accepts thirteen colour names case-insensitively, plus hex in #RRGGBB or #AARRGGBB form. Any
 * other form, including three-digit hex or rgb(), gives Color.Unspecified.
 */
private fun parseColor(color: String): Color {
    try {
        val parsedColor = when {
            color.equals("red", ignoreCase = true) -> Color.Red
            color.equals("green", ignoreCase = true) -> Color.Green
            color.equals("blue", ignoreCase = true) -> Color.Blue
            color.equals("yellow", ignoreCase = true) -> Color.Yellow
            color.equals("black", ignoreCase = true) -> Color.Black
            color.equals("white", ignoreCase = true) -> Color.White
            color.equals("gray", ignoreCase = true) -> Color.Gray
            color.equals("cyan", ignoreCase = true) -> Color.Cyan
            color.equals("magenta", ignoreCase = true) -> Color.Magenta
            color.equals("orange", ignoreCase = true) -> Color(0xFFFFA500)
            color.equals("pink", ignoreCase = true) -> Color(0xFFFFC0CB)
            color.equals("purple", ignoreCase = true) -> Color(0xFF800080)
            color.equals("brown", ignoreCase = true) -> Color(0xFFA52A2A)
            color.startsWith("#") -> {
                val hex = color.removePrefix("#")
                // Each pair of digits is read in base 16. "#FF8800" gives r=255, g=136, b=0 with
                // full alpha, and "#80FF0000" gives a=128, r=255. A non-hex pair such as "GG"
                // makes toInt throw, and the catch below turns that into Color.Unspecified.
                when (hex.length) {
                    6 -> { // #RRGGBB
                        val r = hex.substring(0, 2).toInt(16)
                        val g = hex.substring(2, 4).toInt(16)
                        val b = hex.substring(4, 6).toInt(16)
                        Color(r, g, b)
                    }
                    8 -> { // #AARRGGBB
                        val a = hex.substring(0, 2).toInt(16)
                        val r = hex.substring(2, 4).toInt(16)
                        val g = hex.substring(4, 6).toInt(16)
                        val b = hex.substring(6, 8).toInt(16)
                        Color(r, g, b, a)
                    }
                    else -> Color.Unspecified
                }
            }
            else -> Color.Unspecified
        }
        return parsedColor
    } catch (e: Exception) {
        AUExecutorManager.logger.e("AURichText", e)
        return Color.Unspecified
    }
}

/**
 * 解析标签，最终输出有格式的文本
 */
private fun parseHtmlElements(
    html: String,
    schemes: List<String>,
    linkDomains: List<String>?,
    enablePhone: Boolean,
    enableEmail: Boolean,
    enableLink: Boolean,
    linkColor: Color,
): ArrayList<Element> {
    // Tags and text runs come out in document order. Each match destructures into an end marker, a
    // tag name, attribute text and content, and at most one of the branches below handles it.
    val matchHtmlSequence = AURegexPatterns.htmlRegex.findAll(html)
    val styledSpans = ArrayList<Element>()
    // State carried from match to match: the style and alignment for the next text, the URL for
    // the next text element, and a counter that keeps image keys unique.
    var currentStyle = SpanStyle()
    var currentAlignment = Alignment.Center
    var currentUrl: String? = null
    var imageIndex = 0
    // Read once per parse, it picks the open-tag rule for the whole document.
    val richTextStyleEnable = AUConfig.richTextStyleEnable

    AUExecutorManager.logger.d("AURichText", "formatTagNew richTextStyleEnable: $richTextStyleEnable")

    // 旧的标签处理方式：新样式覆盖当前样式
    fun applyHtmlTag(tagName: String, attributes: String) {
        try {
            // Old rule: currentStyle.merge(tag style), so the tag's values replace those already
            // set. A red span followed by strong becomes bold in the link colour.
            when (tagName) {
                "strong" -> currentStyle = currentStyle.merge(SpanStyle(color = linkColor, fontWeight = FontWeight.Bold))
                "b" -> currentStyle = currentStyle.merge(SpanStyle(fontWeight = FontWeight.Bold))
                "i", "em" -> currentStyle = currentStyle.merge(SpanStyle(fontStyle = FontStyle.Italic))
                "u" -> currentStyle = currentStyle.merge(SpanStyle(textDecoration = TextDecoration.Underline))
                "br" -> styledSpans.add(TextElement("\n", SpanStyle(), currentAlignment))
                "del" -> currentStyle = currentStyle.merge(SpanStyle(textDecoration = TextDecoration.LineThrough))
                "img" -> {
                    // vertical-align sets the placeholder alignment, color sets a tint, and
                    // object-fit sets the ContentScale. Unknown values fall back to Center and
                    // Crop.
                    val styleMatch = AURegexPatterns.styleRegex.find(attributes)
                    var imageColor = Color.Unspecified
                    var imageAlignment = PlaceholderVerticalAlign.Center
                    var contentScale = ContentScale.Crop
                    if (styleMatch != null) {
                        val styles = styleMatch.groups[2]?.value ?: ""
                        for (subStyle in styles.split(";")) {
                            val parts = subStyle.split(":").map { it.trim() }
                            if (parts.size == 2) {
                                val key = parts[0]
                                val value = parts[1]
                                when (key) {
                                    "vertical-align" -> imageAlignment = when (value) {
                                        "baseline", "bottom" -> PlaceholderVerticalAlign.Bottom
                                        "middle" -> PlaceholderVerticalAlign.Center
                                        "top" -> PlaceholderVerticalAlign.Top
                                        else -> PlaceholderVerticalAlign.Center
                                    }
                                    "color" -> imageColor = parseColor(value)
                                    "object-fit" -> contentScale = when (value) {
                                        "fill" -> ContentScale.FillBounds
                                        "none" -> ContentScale.None
                                        "cover" -> ContentScale.Crop
                                        "contain" -> ContentScale.Fit
                                        "scale-down" -> ContentScale.Inside
                                        else -> ContentScale.Crop
                                    }
                                }
                            }
                        }
                    }
                    val src = AURegexPatterns.srcRegex.find(attributes)?.groups?.get(1)?.value ?: ""
                    // Width and height become 20 when the regex finds nothing or its group is not
                    // an integer.
                    val width = AURegexPatterns.widthRegex.find(attributes)?.groups?.get(1)?.value?.toIntOrNull() ?: 20
                    val height = AURegexPatterns.heightRegex.find(attributes)?.groups?.get(1)?.value?.toIntOrNull() ?: 20
                    // 同一图片地址加序号区分
                    styledSpans.add(ImageElement("$src#${++imageIndex}", width, height, imageAlignment, imageColor, contentScale))
                }
                "a", "p", "span" -> {
                    val parsedInlineStyle = parseInlineStyle(attributes, currentStyle)
                    currentStyle = parsedInlineStyle["style"] as SpanStyle
                    currentAlignment = parsedInlineStyle["alignment"] as Alignment
                    // For a tags, link colour and underline act only as defaults, because
                    // currentStyle is merged on top and an explicit colour or decoration wins. The
                    // href becomes currentUrl, or null when there is none.
                    if (tagName == "a") {
                        currentStyle = SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline).merge(currentStyle)
                        currentUrl = AURegexPatterns.hrefRegex.find(attributes)?.groups?.get(1)?.value
                    }
                }
            }
        } catch (e: Exception) {
            AUExecutorManager.logger.e("AURichText", e)
        }
    }

    for (tagMatch in matchHtmlSequence) {
        val (isEndOfTag, tagName, attributes, content) = tagMatch.destructured
        // html开始符
        if (tagName.isNotEmpty() && isEndOfTag.isEmpty()) {
            if (richTextStyleEnable) {
                // 当前样式优先于标签样式
                try {
                    // New rule: SpanStyle(tag).merge(currentStyle), so values already set win and
                    // the tag only fills gaps. A red span followed by strong stays red but turns
                    // bold. br, img, a, p and span behave the same here as in applyHtmlTag, and a
                    // change to one copy needs the same change in the other.
                    when (tagName) {
                        "strong" -> currentStyle = SpanStyle(color = linkColor, fontWeight = FontWeight.Bold).merge(currentStyle)
                        "b" -> currentStyle = SpanStyle(fontWeight = FontWeight.Bold).merge(currentStyle)
                        "i", "em" -> currentStyle = SpanStyle(fontStyle = FontStyle.Italic).merge(currentStyle)
                        "u" -> currentStyle = SpanStyle(textDecoration = TextDecoration.Underline).merge(currentStyle)
                        "br" -> styledSpans.add(TextElement("\n", SpanStyle(), currentAlignment))
                        "del" -> currentStyle = SpanStyle(textDecoration = TextDecoration.LineThrough).merge(currentStyle)
                        "img" -> {
                            val styleMatch = AURegexPatterns.styleRegex.find(attributes)
                            var imageColor = Color.Unspecified
                            var imageAlignment = PlaceholderVerticalAlign.Center
                            var contentScale = ContentScale.Crop
                            if (styleMatch != null) {
                                val styles = styleMatch.groups[2]?.value ?: ""
                                for (subStyle in styles.split(";")) {
                                    val parts = subStyle.split(":").map { it.trim() }
                                    if (parts.size == 2) {
                                        val key = parts[0]
                                        val value = parts[1]
                                        when (key) {
                                            "vertical-align" -> imageAlignment = when (value) {
                                                "baseline", "bottom" -> PlaceholderVerticalAlign.Bottom
                                                "middle" -> PlaceholderVerticalAlign.Center
                                                "top" -> PlaceholderVerticalAlign.Top
                                                else -> PlaceholderVerticalAlign.Center
                                            }
                                            "color" -> imageColor = parseColor(value)
                                            "object-fit" -> contentScale = when (value) {
                                                "fill" -> ContentScale.FillBounds
                                                "none" -> ContentScale.None
                                                "cover" -> ContentScale.Crop
                                                "contain" -> ContentScale.Fit
                                                "scale-down" -> ContentScale.Inside
                                                else -> ContentScale.Crop
                                            }
                                        }
                                    }
                                }
                            }
                            val src = AURegexPatterns.srcRegex.find(attributes)?.groups?.get(1)?.value ?: ""
                            val width = AURegexPatterns.widthRegex.find(attributes)?.groups?.get(1)?.value?.toIntOrNull() ?: 20
                            val height = AURegexPatterns.heightRegex.find(attributes)?.groups?.get(1)?.value?.toIntOrNull() ?: 20
                            // Two images with src "a.png" get keys "a.png#1" and "a.png#2". An img
                            // without src still gets its own "#n" entry.
                            styledSpans.add(ImageElement("$src#${++imageIndex}", width, height, imageAlignment, imageColor, contentScale))
                        }
                        "a", "p", "span" -> {
                            val parsedInlineStyle = parseInlineStyle(attributes, currentStyle)
                            currentStyle = parsedInlineStyle["style"] as SpanStyle
                            currentAlignment = parsedInlineStyle["alignment"] as Alignment
                            if (tagName == "a") {
                                currentStyle = SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline).merge(currentStyle)
                                currentUrl = AURegexPatterns.hrefRegex.find(attributes)?.groups?.get(1)?.value
                            }
                        }
                    }
                } catch (e: Exception) {
                    AUExecutorManager.logger.e("AURichText", e)
                }
            } else {
                applyHtmlTag(tagName, attributes)
            }
        }
        //html结束符
        else if (tagName.isNotEmpty() && isEndOfTag.isNotEmpty()) {
            // A closing p adds a newline element with an empty style; no other end tag adds text.
            if (tagName == "p") {
                styledSpans.add(TextElement("\n", SpanStyle(), currentAlignment))
            }
            // Any end tag resets style and alignment to their defaults instead of restoring the
            // outer tag's values. In "<b>x<i>y</i>z</b>", z is plain. currentUrl is left as it is.
            currentStyle = SpanStyle()
            currentAlignment = Alignment.Center
        } else if (content.isNotEmpty()) {
            // Detectors are collected only for the flags that are on. With none, the whole content
            // stays one piece.
            val regexList = ArrayList<Regex>()
            if (enableLink) {
                // Each scheme is escaped and placed in one alternation group. With linkDomains,
                // the match must contain one of those domains bounded by word boundaries. The
                // optional path allows only the listed characters, so a link ends at the first
                // space or other character outside that set.
                val schemesPattern = schemes.joinToString(separator = "|", prefix = "(", postfix = ")") { Regex.escape(it) }
                val linkRegex = if (!linkDomains.isNullOrEmpty()) {
                    Regex(
                        "${schemesPattern}://([+\\-.a-z0-9]*(\\.[+\\-.a-z0-9]+)*\\b(" +
                            linkDomains.joinToString("|") { Regex.escape(it) } +
                            ")\\b)(/[-A-Za-z0-9_()#=?&/%.]*)?",
                        setOf(RegexOption.IGNORE_CASE)
                    )
                } else {
                    Regex("${schemesPattern}://([+\\-.a-z0-9]*(\\.[+\\-.a-z0-9]+)*)(/[-A-Za-z0-9_()#=?&/%.]*)?", setOf(RegexOption.IGNORE_CASE))
                }
                regexList.add(linkRegex)
            }
            if (enableEmail) {
                regexList.add(AURegexPatterns.emailRegex)
            }
            if (enablePhone) {
                regexList.add(AURegexPatterns.phoneRegex)
            }
            // 如果正则表达式列表为空，直接使用原始内容
            val emoAndParseTags: List<String>
            if (regexList.isEmpty()) {
                emoAndParseTags = listOf(content)
            } else {
                val tempEmoAndParseTags = ArrayList<String>()
                // The detector patterns are joined into one alternation and run once. Example: a
                // match at 5..7 in a 12-character run gives pieces 0..4, 5..7 and 8..11. An empty
                // leading or trailing gap adds no piece.
                val pattern = regexList.joinToString("|") { it.pattern }
                val matches = Regex(pattern).findAll(content)
                var lastMatchEnd = 0
                for (match in matches) {
                    if (lastMatchEnd < match.range.first) {
                        tempEmoAndParseTags.add(content.substring(lastMatchEnd, match.range.first))
                    }
                    tempEmoAndParseTags.add(match.value)
                    lastMatchEnd = match.range.last + 1
                }
                if (lastMatchEnd < content.length) {
                    tempEmoAndParseTags.add(content.substring(lastMatchEnd))
                }
                emoAndParseTags = tempEmoAndParseTags
            }
            // A piece in which any detector matches becomes its own URL and gets plain link colour
            // and underline, dropping the current style. currentUrl is cleared after every piece,
            // so an a tag's href attaches only to the first text piece after the tag.
            for (emoAndParseTag in emoAndParseTags) {
                var spanStyle = currentStyle
                for (regex in regexList) {
                    if (regex.containsMatchIn(emoAndParseTag)) {
                        currentUrl = emoAndParseTag
                        spanStyle = SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)
                        break
                    }
                }
                // decodeEmojiUbb runs after detection, so the detectors see the raw text.
                styledSpans.add(TextElement(decodeEmojiUbb(emoAndParseTag), spanStyle, currentAlignment, currentUrl))
                currentUrl = null
            }
        }
    }
    return styledSpans
}
