/*
 * Turns every "[^x]" marker inside Markdown text nodes into an inline round image plus a clickable
 * span, while the rest of the text passes through unchanged. The visitor registered in
 * configureVisitor scans each Text node's literal with a regex. A captured straight or right curly
 * double quote gets a quote drawable, and any other capture gets a blue circle showing the
 * captured text. The spanned copy is then appended to Markwon's builder, and both drawable helpers
 * size themselves from a 16dp line height.
 */
package com.pelrilia.leopard.lpmarkdown.internal.plugin

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder

import com.pelrilia.leopard.lpmarkdown.internal.span.CustomImageSpan
import com.pelrilia.leopard.lpmarkdown.internal.span.ImageClickableSpan
import com.pelrilia.leopard.lpmarkdown.internal.util.LpDisplayUtils
import com.pelrilia.leopard.lpmarkdown.internal.util.LpLogger
import com.pelrilia.leopard.lpmarkdown.internal.widget.CircleTextDrawable

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonVisitor

import java.util.regex.Pattern

import org.commonmark.node.Text

/**
 * @ClassName StreamPrintTextMarkwonPlugin
 **/
class StreamPrintTextMarkwonPlugin(private val context: Context) : AbstractMarkwonPlugin() {

    /**
     * 单行文本高度
     */
    private val singleLineHeight = LpDisplayUtils.dpToPx(context, 16)

    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        builder.on(Text::class.java, object : MarkwonVisitor.NodeVisitor<Text> {
            override fun visit(visitor: MarkwonVisitor, textNode: Text) {
                val txtStr = textNode.literal
                // Non-greedy capture up to the first "]" after "[^": in "see [^12] here" the group
                // is "12" and the match covers indices 4 to 9, end exclusive.
                val txtPattern = "\\[\\^(.*?)]"
                val pattern = Pattern.compile(txtPattern)
                val matcher = pattern.matcher(txtStr)
                // The marker characters stay in the text, and the spans set below only draw over
                // them.
                val ssb = SpannableStringBuilder(txtStr)

                // 使用 CustomImageSpan 和 ImageClickableSpan
                var imageSpanIndex = 0
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()
                    // "[^]" captures an empty string, which falls to the circle branch with no
                    // visible label.
                    val index = matcher.group(1)
                    LpLogger.d(TAG, "index = $index")

                    // 判断是否为引号标记
                    if ("\"" == index || "\u201D" == index) {
                        LpLogger.d(TAG, "get quote symbol")
                        // 使用 createQuoteDrawable 创建引号标记的 Drawable
                        val quoteDrawable = createQuoteDrawable()
                        // The quote is forced into a singleLineHeight square, while the circle
                        // below keeps its intrinsic size.
                        quoteDrawable?.setBounds(0, 0, singleLineHeight, singleLineHeight)
                        ssb.setSpan(CustomImageSpan(quoteDrawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        // 使用 createCircleDrawable 创建小圆圈标记的 Drawable
                        val circleDrawable = createCircleDrawable(index)
                        circleDrawable?.setBounds(0, 0, circleDrawable.intrinsicWidth, circleDrawable.intrinsicHeight)
                        ssb.setSpan(CustomImageSpan(circleDrawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    
                    // 添加点击事件支持
                    ssb.setSpan(ImageClickableSpan(imageSpanIndex), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The counter lives inside visit, so it restarts at 0 for each Text node and
                    // numbers markers only within that node.
                    imageSpanIndex++
                }

                // 追加处理后的文本
                visitor.builder().append(ssb)
            }
        })
    }

    /**
     * Radius is half of 16dp, so at density 2.0 the line is 32px and the radius is 16px; null text
     * becomes an empty label.
     */
    private fun createCircleDrawable(text: String?): Drawable? {
        // 计算行高
        val lineHeight = LpDisplayUtils.dpToPx(context, 16)

        // 使用 CircleTextDrawable 创建带文字的圆形 Drawable
        return CircleTextDrawable.create(
            text ?: "",  // 使用传入的文字
            LpDisplayUtils.dpToPx(context, 10),  // 文字大小10dp
            Color.WHITE,  // 文字颜色白色
            Color.parseColor("#1677ff"),  // 背景颜色蓝色
            lineHeight / 2  // 圆形半径为行高的一半
        )
    }
    
    private fun createQuoteDrawable(): Drawable? {
        // 使用默认样式的 CircleTextDrawable 创建引号标记
        return CircleTextDrawable.createDefault(
            "\"",  // 直接使用 "
            singleLineHeight / 2,  // 圆形半径为行高的一半
        )
    }
    
    companion object {
        private const val TAG = "StreamPrintTextMarkwonPlugin"
    }
}
