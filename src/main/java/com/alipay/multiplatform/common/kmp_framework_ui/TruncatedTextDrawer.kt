/*
 * Draw callback that renders already laid-out text line by line on the native canvas, stopping at
 * [maxLines]. Width, height, line count, line ranges and baselines all come from the layout result
 * held in layoutState, which must be non-null when invoke runs or the !! throws. The last allowed
 * line can be shortened with a trailing ellipsis so it fits the layout width.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.text.internal.AndroidTextPaint
import com.alipay.multiplatform.kmp.widgets.antui.text.internal.textLayoutResult
import com.alipay.multiplatform.kmp.widgets.antui.text.internal.truncateTextToFitWidth

class TruncatedTextDrawer(
    maxLines: Int,
    text: String,
    color: Int,
    paint: AndroidTextPaint,
    layoutState: x.b1.r1<x.x2.q0?>,
) : (Any?) -> Any? {

    @JvmField
    var maxLines: Int = 0

    lateinit var text: String

    @JvmField
    var color: Int = 0

    lateinit var paint: AndroidTextPaint

    lateinit var layoutState: x.b1.r1<x.x2.q0?>

    init {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(maxLines, text, color, paint, layoutState))
        } else {
            null
        }
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.maxLines = maxLines
            this.text = text
            this.color = color
            this.paint = paint
            this.layoutState = layoutState
        }
    }

    override fun invoke(drawScope: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(drawScope, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val scope = drawScope as x.x1.c_2
        // The flag is set before any drawing, even when the layout has no lines.
        AUExecutorManager.compose.textDrawStarted = true
        val nativeCanvas = x.v1.c_2.d(scope.Y().canvas)
        // C() packs the layout size, with the width in the high 32 bits and the height in the low
        // 32 bits.
        val width = (textLayoutResult(layoutState)!!.C() shr 32).toInt()
        val height = (textLayoutResult(layoutState)!!.C() and 0xFFFFFFFFL).toInt()

        // 手动裁剪画布以适应布局高度
        nativeCanvas.clipRect(0, 0, width, height)
        val lineCount = textLayoutResult(layoutState)!!.o()
        for (lineNumber in 0 until lineCount) {
            // A maxLines of 0 or less breaks on the first line, so only the clip is applied.
            if (lineNumber >= maxLines) break

            val start = textLayoutResult(layoutState)!!.v(lineNumber)
            val end = textLayoutResult(layoutState)!!.q(lineNumber, false)
            // The substring is cut from the held text, so that text must match the one the layout
            // was built from, or the offsets can fall out of range.
            var lineText: String = text.substring(start, end)

            // The last visible line is cut to fit and ends with an ellipsis
            if (lineNumber == maxLines - 1 && x.i3.o.g(
                    color,
                    x.i3.o.b.b()
                )
            ) {
                val textToMeasure = lineText
                if (paint.measureText(textToMeasure) > width) {
                    val ellipsisWidth = paint.measureText("…")
                    // The room left for text is the width minus the ellipsis: with a width of 200
                    // and an ellipsis of 12 px, truncateTextToFitWidth gets 188 before "…" is
                    // appended.
                    val availableWidth = width - ellipsisWidth
                    val truncatedText: String =
                        truncateTextToFitWidth(textToMeasure, availableWidth, paint)
                    lineText = truncatedText + "…"
                }
            }

            // The layout's final line takes its baseline from k(); every other line uses
            // n(lineNumber).
            val lineBaseline = if (lineNumber == textLayoutResult(layoutState)!!.o() - 1) {
                textLayoutResult(layoutState)!!.k()
            } else {
                textLayoutResult(layoutState)!!.n(lineNumber)
            }
            // Each line starts at x 0 with the stored paint; color is used only in the ellipsis
            // test and is not applied to the paint here.
            nativeCanvas.drawText(lineText, 0f, lineBaseline, paint)
        }
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
