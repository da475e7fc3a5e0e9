/*
 * Turns text with bracketed emotion tags and `[emoji]...[/emoji]` blocks into Compose annotated
 * strings with inline image slots, and loads the images that fill those slots. The annotatedString
 * overloads replace each `[key]` with an inline-content slot whose id is the key, and copySpans
 * carries styles and annotations across. decodeEmojiAnnotatedString swaps each emoji block for its
 * decoded characters and moves spans through an offset table. The emotionInlineContent functions
 * scan the same text for keys, load each image either inline or in a LaunchedEffect, and collect
 * the results in a snapshot state map. From that map they derive the InlineTextContent map that a
 * text composable pairs with the annotated string, while getBitmapResult records each key's first
 * load outcome in the shared AURegexPatterns.emotionKeys list.
 */
package com.alipay.multiplatform.kmp.widgets.antui.text.internal

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.text.AURegexPatterns
import com.alipay.multiplatform.kmp.widgets.antui.text.dpToSp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min

/** Matches emotion tags such as `[key]`; group 1 is the key. */
val emotionPattern: Regex = Regex("\\[(.*?)\\]")

/** Matches `[emoji]...[/emoji]` blocks; group 1 is the escaped unicode text. */
val emojiPattern: Regex = Regex("\\[emoji](.*?)\\[/emoji]")

/**
 * Copies the span styles and string annotations of [original] that overlap [srcStart, srcEnd)
 * into [builder], shifted so that [srcStart] lands on [targetStart].
 */
fun copySpans(
    original: AnnotatedString,
    builder: AnnotatedString.Builder,
    srcStart: Int,
    srcEnd: Int,
    targetStart: Int
) {
    // An empty or inverted source range copies nothing. Each span is clipped to the range and then
    // shifted: with srcStart 10, srcEnd 20 and targetStart 3, a style over [5, 15) becomes [3, 8).
    if (srcStart < srcEnd) {
        for (range in original.spanStyles) {
            val start = max(range.start, srcStart)
            val end = min(range.end, srcEnd)
            if (start < end) {
                builder.addStyle(range.item, start - srcStart + targetStart, end - srcStart + targetStart)
            }
        }
        // Only annotations that intersect the range are returned, and they are clipped the same
        // way as the styles.
        for (range in original.getStringAnnotations(srcStart, srcEnd)) {
            val start = max(range.start, srcStart)
            val end = min(range.end, srcEnd)
            if (start < end) {
                builder.addStringAnnotation(
                    range.tag,
                    range.item,
                    start - srcStart + targetStart,
                    end - srcStart + targetStart
                )
            }
        }
    }
}

/**
 * The plain-text variant is rebuilt only when text changes. Each `[key]` becomes inline content
 * with id key and alternate text `[key]`, and these ids are the ones looked up in the map from
 * emotionInlineContent.
 */
@Composable
fun annotatedString(text: String): AnnotatedString {
    return remember(text) {
        val builder = AnnotatedString.Builder()
        var lastEnd = 0
        for (match in emotionPattern.findAll(text)) {
            val normalText = text.substring(lastEnd, match.range.first)
            builder.append(normalText)
            val emotionKey = match.groupValues[1]
            builder.appendInlineContent(emotionKey, "[$emotionKey]")
            // range.last is inclusive, so adding 1 moves lastEnd past the closing bracket.
            lastEnd = match.range.last + 1
        }
        val remainingText = text.substring(lastEnd, text.length)
        builder.append(remainingText)
        builder.toAnnotatedString()
    }
}

/**
 * The styled variant keeps every span and annotation of original. The alternate text is the whole
 * match, so the output has the same length as the input and every offset stays where it was.
 */
@Composable
fun annotatedString(original: AnnotatedString): AnnotatedString {
    return remember(original) {
        val builder = AnnotatedString.Builder()
        val text = original.text
        var lastEnd = 0
        for (match in emotionPattern.findAll(text)) {
            val matchStart = match.range.first
            val matchEnd = match.range.last + 1
            if (lastEnd < matchStart) {
                val normalText = text.substring(lastEnd, matchStart)
                val normalTextStart = builder.length
                builder.append(normalText)
                copySpans(original, builder, lastEnd, matchStart, normalTextStart)
            }

            val emotionKey = match.groupValues[1]
            val originalText = match.value
            // Here emotionStart equals matchStart, but the offset is still taken from
            // builder.length, so copySpans stays correct even if the alternate text ever differs
            // in length.
            val emotionStart = builder.length
            builder.appendInlineContent(emotionKey, originalText)
            copySpans(original, builder, matchStart, matchEnd, emotionStart)
            lastEnd = matchEnd
        }

        if (lastEnd < text.length) {
            val remainingText = text.substring(lastEnd, text.length)
            val remainingStart = builder.length
            builder.append(remainingText)
            copySpans(original, builder, lastEnd, text.length, remainingStart)
        }

        builder.toAnnotatedString()
    }
}

/**
 * An unspecified size falls back to 16.sp before conversion. The result then follows the current
 * density's font scale, for example 16.sp gives 16.dp at a font scale of 1.
 */
@Composable
fun convertSpToDp(fontSize: TextUnit): Dp {
    var spSize = fontSize
    if (spSize == TextUnit.Unspecified) {
        spSize = 16.sp
    }
    val density = LocalDensity.current
    return with(density) { spSize.toDp() }
}

/**
 * Each emoji block shrinks to its decoded characters, and cleanTextToOriginal sends every old
 * offset to a new one. Take "x", then a 20-character block that decodes to one character, then
 * "y". Index 0 maps to 0, indices 1 to 20 map to 1, index 21 maps to 2 and the end (22) maps to 3.
 * A span over the block, [1, 21), therefore becomes [1, 2).
 */
@Composable
fun decodeEmojiAnnotatedString(original: AnnotatedString): AnnotatedString {
    val text = original.text
    return remember(original) {
        val length = text.length
        // Maps every index of the original text (plus its end) to the index in the decoded text.
        val cleanTextToOriginal = IntArray(length + 1)
        val decodedText = StringBuilder()
        var lastEnd = 0
        var currentCleanIndex = 0

        for (match in emojiPattern.findAll(text)) {
            val matchStart = match.range.first
            val matchEnd = match.range.last + 1
            if (lastEnd < matchStart) {
                val normalText = text.substring(lastEnd, matchStart)
                decodedText.append(normalText)

                for (i in lastEnd until matchStart) {
                    cleanTextToOriginal[i] = currentCleanIndex + (i - lastEnd)
                }

                currentCleanIndex += normalText.length
            }

            val emojiCode = match.groupValues[1]
            // Only a throw keeps the whole block. A code that decodeUnicode cannot parse comes
            // back as the inner text, so the tags are still dropped.
            val decodedEmoji = try {
                decodeUnicode(emojiCode)
            } catch (e: Throwable) {
                match.value
            }

            // The whole emoji block collapses onto the start of the decoded emoji.
            cleanTextToOriginal[matchStart] = currentCleanIndex
            for (i in matchStart + 1 until matchEnd) {
                cleanTextToOriginal[i] = currentCleanIndex
            }
            decodedText.append(decodedEmoji)

            currentCleanIndex += decodedEmoji.length
            // Setting matchEnd here gives the index right after the block a mapping even when
            // another block starts there. Later writes to that index store the same value.
            cleanTextToOriginal[matchEnd] = currentCleanIndex
            lastEnd = matchEnd
        }

        if (lastEnd < length) {
            val remainingText = text.substring(lastEnd, length)
            decodedText.append(remainingText)

            for (i in lastEnd until length) {
                cleanTextToOriginal[i] = i - lastEnd + currentCleanIndex
            }

            currentCleanIndex += remainingText.length
        }

        cleanTextToOriginal[length] = currentCleanIndex
        val newText = decodedText.toString()
        val builder = AnnotatedString.Builder()
        builder.append(newText)

        for (spanRange in original.spanStyles) {
            val startOffset = spanRange.start
            // A span whose start and end both fall inside one block collapses to an empty range
            // and is dropped. An out-of-range start becomes 0, and an out-of-range end becomes the
            // start, which drops the span.
            val start = if (startOffset >= 0 && startOffset < cleanTextToOriginal.size) cleanTextToOriginal[startOffset] else 0
            val endOffset = spanRange.end
            val end = if (endOffset >= 0 && endOffset < cleanTextToOriginal.size) cleanTextToOriginal[endOffset] else start
            if (start < end) {
                builder.addStyle(spanRange.item, start, end)
            }
        }

        // String annotations are remapped through the same table and follow the same drop rules as
        // the styles.
        for (styleRange in original.getStringAnnotations(0, text.length)) {
            val startOffset = styleRange.start
            val styleStart = if (startOffset >= 0 && startOffset < cleanTextToOriginal.size) cleanTextToOriginal[startOffset] else 0
            val endOffset = styleRange.end
            val styleEnd = if (endOffset >= 0 && endOffset < cleanTextToOriginal.size) cleanTextToOriginal[endOffset] else styleStart
            if (styleStart < styleEnd) {
                builder.addStringAnnotation(styleRange.tag, styleRange.item, styleStart, styleEnd)
            }
        }

        builder.toAnnotatedString()
    }
}

/**
 * This is the string-only counterpart with no spans. Each block is replaced by decodeUnicode's
 * result, or kept whole if that call throws.
 */
fun decodeEmojiUbb(input: String): String {
    return emojiPattern.replace(input) {
        val emojiCode = it.groupValues[1]
        try {
            decodeUnicode(emojiCode)
        } catch (e: Throwable) {
            it.value
        }
    }
}

/**
 * Decodes a sequence of `\uXXXX` escapes; returns [dataStr] unchanged if it has none
 * or a part is not valid hex.
 */
fun decodeUnicode(dataStr: String): String {
    var pos = 0
    if (dataStr.contains("\\u")) {
        val builder = StringBuilder()
        while (pos >= 0) {
            val start = pos + 2
            pos = dataStr.indexOf("\\u", start)
            val dataStrFrame = if (pos == -1) {
                dataStr.substring(start)
            } else {
                dataStr.substring(start, pos)
            }
            try {
                builder.append(dataStrFrame.toInt(16).toChar())
            } catch (e: Exception) {
                return dataStr
            }
        }
        return builder.toString()
    }
    return dataStr
}

/**
 * Finds the distinct keys in text, loads one image per key into imageMap and builds a square
 * placeholder fontSize on each side for every loaded key. With loadAsync, each key's
 * LaunchedEffect is keyed on the key, so its load runs once while the key stays in composition;
 * otherwise loadImage runs on every recomposition. A key that fails to load gets no entry.
 */
@Composable
fun emotionInlineContent(
    text: String,
    size: Dp,
    useSplit: Boolean = false,
    loadAsync: Boolean
): Map<String, InlineTextContent> {
    val fontSize = dpToSp(size)
    val emotionKeys = remember(text) {
        emotionPattern.findAll(text).map { it.groupValues[1] }.toSet()
    }
    // imageMap is not keyed on text, so bitmaps loaded for earlier text stay in it and appear in
    // the returned map.
    val imageMap = remember { mutableStateMapOf<String, ImageBitmap>() }
    for (emotionKey in emotionKeys) {
        if (loadAsync) {
            LaunchedEffect(emotionKey) {
                loadImageAsync(emotionKey) { bitmap -> getBitmapResult(emotionKey, bitmap, imageMap) }
            }
            continue
        }
        loadImage(emotionKey) { bitmap -> getBitmapResult(emotionKey, bitmap, imageMap) }
    }
    // derivedStateOf reads the snapshot map, so a bitmap that arrives later produces a new map and
    // a recomposition. The remember keys rebuild the map when text or size changes.
    val inlineContentState = remember(text, size) {
        derivedStateOf {
            val inlineContent = mutableMapOf<String, InlineTextContent>()
            imageMap.keys.forEach { emotionKey ->
                val bitmap = imageMap[emotionKey]
                val content: @Composable (String) -> Unit = {
                    if (bitmap != null) {
                        AUImage(Modifier.size(size), bitmap = bitmap)
                    }
                }
                inlineContent[emotionKey] = InlineTextContent(
                    Placeholder(
                        fontSize,
                        fontSize,
                        if (useSplit) PlaceholderVerticalAlign.TextCenter else PlaceholderVerticalAlign.Center
                    ),
                    content
                )
            }
            inlineContent
        }
    }
    return inlineContentState.value
}

/**
 * Works the same way as emotionInlineContent, but defaults to TextCenter alignment and
 * asynchronous loading.
 */
@Composable
fun emotionInlineContentRichText(
    text: String,
    size: Dp,
    useSplit: Boolean = true,
    loadAsync: Boolean = true
): Map<String, InlineTextContent> {
    val fontSize = dpToSp(size)
    val emotionKeys = remember(text) {
        emotionPattern.findAll(text).map { it.groupValues[1] }.toSet()
    }
    val imageMap = remember { mutableStateMapOf<String, ImageBitmap>() }
    for (emotionKey in emotionKeys) {
        if (loadAsync) {
            LaunchedEffect(emotionKey) {
                loadImageAsync(emotionKey) { bitmap -> getBitmapResult(emotionKey, bitmap, imageMap) }
            }
            continue
        }
        loadImage(emotionKey) { bitmap -> getBitmapResult(emotionKey, bitmap, imageMap) }
    }
    val inlineContentState = remember(text, size) {
        derivedStateOf {
            val inlineContent = mutableMapOf<String, InlineTextContent>()
            imageMap.keys.forEach { emotionKey ->
                val bitmap = imageMap[emotionKey]
                val content: @Composable (String) -> Unit = {
                    if (bitmap != null) {
                        AUImage(Modifier.size(size), bitmap = bitmap)
                    }
                }
                inlineContent[emotionKey] = InlineTextContent(
                    Placeholder(
                        fontSize,
                        fontSize,
                        if (useSplit) PlaceholderVerticalAlign.TextCenter else PlaceholderVerticalAlign.Center
                    ),
                    content
                )
            }
            inlineContent
        }
    }
    return inlineContentState.value
}

/** Records whether [key] could be loaded and stores a loaded [bitmap] in [imageMap]. */
fun getBitmapResult(key: String, bitmap: ImageBitmap?, imageMap: MutableMap<String, ImageBitmap>) {
    val emotionKeys = AURegexPatterns.emotionKeys
    if (emotionKeys.none { it.containsKey(key) }) {
        AURegexPatterns.emotionKeys.add(mapOf(key to (bitmap != null)))
    }
    if (bitmap != null) {
        imageMap[key] = bitmap
    }
}

/**
 * Loads on the caller's thread and returns before the callback's effect is needed, so the bitmap
 * is already in the map when the content is derived.
 */
fun loadImage(key: String, callback: (ImageBitmap?) -> Unit) {
    callback(loadImageInternal(key))
}

/** Loads the image off the main thread and delivers it to [callback] on the main thread. */
suspend fun loadImageAsync(key: String, callback: (ImageBitmap?) -> Unit) {
    val bitmap = withContext(Dispatchers.IO) { loadImageInternal(key) }
    withContext(Dispatchers.Main) { callback(bitmap) }
}

/**
 * Looks up emotion data by the bracketed form `[key]`. A missing bitmap is logged together with
 * emojiKey and errorDes, then returned as null.
 */
fun loadImageInternal(key: String): ImageBitmap? {
    val manager = AUExecutorManager
    val emotionData = manager.compose.getEmotionData("[$key]")
    if (emotionData.imageBitmap == null) {
        manager.logger.d(
            "AUEmotionText",
            "getEmotionData error key=" + key + " emojiKey=" + emotionData.emojiKey + " error=" + emotionData.errorDes
        )
    }
    return emotionData.imageBitmap
}
