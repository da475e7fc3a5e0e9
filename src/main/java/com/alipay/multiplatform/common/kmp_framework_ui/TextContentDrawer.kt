/*
 * Draws a text field's laid-out lines directly onto the native canvas with a shared paint, then
 * optionally draws a cursor line. The layout result is read from a MutableState, and nothing is
 * drawn until one is present. The paint gets its text motion from primaryText and its span style
 * from secondaryText. Each line then draws its slice of the transformed text at the layout's left
 * edge and baseline. The cursor comes last, with its alpha taken from showCursor.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.text.internal.AndroidTextPaint
import com.alipay.multiplatform.kmp.widgets.antui.text.internal.applySpanStyle
import com.alipay.multiplatform.kmp.widgets.antui.text.internal.setTextMotion

/**
 * Despite its name, originalText is a TransformedText. Its text is what gets drawn, and its offset
 * mapping places the cursor.
 */
class TextContentDrawer(
        private val androidTextPaint: AndroidTextPaint,
        private val primaryText: TextStyle,
        private val secondaryText: TextStyle,
        private val density: Density,
        private val maxLines: Int,
        private val originalText: TransformedText,
        private val text: TextFieldValue,
        private val cursorBrush: Brush,
        private val textLayoutResultProvider: MutableState<TextLayoutResult?>,
        private val showCursor: State<Float>,
        private val drawCursor: State<Boolean>
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        // Until the first layout is stored, neither text nor cursor is drawn.
        val textLayoutResult = textLayoutResultProvider.value ?: return
        val canvas = drawScope.drawContext.canvas.nativeCanvas
        val textMotion = primaryText.textMotion
        androidTextPaint.setTextMotion(textMotion)
        // The shared paint is changed in place on every draw. The last argument tells
        // applySpanStyle whether the laid-out text carries span styles.
        androidTextPaint.applySpanStyle(
                secondaryText.toSpanStyle(),
                TypefaceResolver(textLayoutResult, 0),
                density,
                textLayoutResult.layoutInput.text.spanStyles.isNotEmpty()
        )
        for (i in 0 until textLayoutResult.lineCount) {
            // Lines beyond maxLines are skipped even when the layout has more.
            if (i >= maxLines) break
            val start = textLayoutResult.getLineStart(i)
            val end = textLayoutResult.getLineEnd(i)
            // Line offsets come from the layout but index into the transformed text. A line that
            // starts past its end stops the loop, and an end past it is clamped. For example, with
            // text of length 10, a line spanning 8 to 12 draws the characters from 8 to 10.
            if (start > originalText.text.length) break
            val safeEnd = end.coerceAtMost(originalText.text.length)
            val text = originalText.text.subSequence(start, safeEnd).toString()
            canvas.drawText(
                    text,
                    textLayoutResult.getLineLeft(i),
                    textLayoutResult.getLineBaseline(i),
                    androidTextPaint
            )
        }
        if (showCursor.value > 0f && drawCursor.value) { // draw cursor
            // The selection end is an offset in the untransformed value, so it is mapped into
            // transformed coordinates before the layout is asked for a cursor rectangle.
            val offset = originalText.offsetMapping.originalToTransformed(text.selection.end)
            // 超过文字长度时不绘制光标
            if (offset <= textLayoutResult.layoutInput.text.length) {
                val cursorRect = textLayoutResult.getCursorRect(offset)
                // Draws a 2dp vertical line through the middle of the cursor rectangle, faded by
                // the same showCursor value that gates it.
                drawScope.drawLine(
                        brush = cursorBrush,
                        start = cursorRect.topCenter,
                        end = cursorRect.bottomCenter,
                        strokeWidth = with(drawScope) { 2.dp.toPx() },
                        alpha = showCursor.value
                )
            }
        }
    }
}
