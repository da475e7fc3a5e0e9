/*
 * Shows plain or reply-styled text cut to a line limit. When the text overflows, it ends with an
 * ellipsis and a tappable expand label; once expanded, it shows the full text with a tappable
 * collapse label. Content setters store the text and call requestApplyCollapsed. That method
 * renders the expanded state at once, or posts a pass that waits for a measured width. The pass
 * then reuses a matching cached truncation or binary-searches the longest prefix that fits, and
 * each new result is stored and reported through the cache callback. Touch handling remembers the
 * span under ACTION_DOWN and fires it only if ACTION_UP lands on that same span.
 */
package com.pelrilia.leopard.chat.widget

import com.pelrilia.leopard.async.SimpleExpandableViewRunnable
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.token.ColorToken

/**
 * 可折叠文本视图：内容超过 [maxLineCount] 行时截断，末尾追加「…」与可点击的「展开」文案；
 * 展开后展示全文，超出行数时在末尾追加可点击的「收起」文案。
 * 折叠态的截断结果会写入 [layoutCache]，宽度与排版参数不变时直接复用。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SimpleExpandableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {
    /**
     * Plain source text used for every measurement and substring. When a reply spannable is set,
     * this holds the same characters, so indices computed here are valid offsets into
     * fullSpannable.
     */
    private var expandableContent: String = ""
    /**
     * Collapsed line limit; setMaxLineCount ignores values below 1.
     */
    private var maxLineCount: Int = 2
    private var isExpanded: Boolean = false
    /**
     * Whether the collapsed form had to cut the text. It is written by the collapse pass, by
     * applyCollapsedCache and by updateTruncatedFlag.
     */
    private var isTruncated: Boolean = false
    private var expandCollapseEnabled: Boolean = false

    /** 富文本（回复样式等），非空时代替纯文本显示，折叠态截断时保留其中的 Span。 */
    private var fullSpannable: CharSequence? = null
    /**
     * Last truncation result, which can also be injected from outside. It is only applied when
     * SimpleExpandableContentUpdatePolicy.isCacheUsable accepts it for the current content, width,
     * line limit and style key.
     */
    private var layoutCache: SimpleExpandableLayoutCache? = null
    private var onExpandStateChanged: ((Boolean) -> Unit)? = null
    private var onLayoutCacheUpdated: ((SimpleExpandableLayoutCache) -> Unit)? = null
    private var skipSameExpandableContentLayout: Boolean = false
    /**
     * ClickableSpan hit on ACTION_DOWN. It is cleared on ACTION_UP, on ACTION_CANCEL and whenever
     * expand/collapse is disabled.
     */
    private var pendingSpan: ClickableSpan? = null

    /**
     * One shared instance, so removeCallbacks can drop an earlier queued pass before a new one is
     * posted, keeping at most one queued.
     */
    private val applyCollapsedRunnable = Runnable { applyCollapsedIfNeeded() }

    /**
     * The built-in ellipsize stays off because truncation and the suffix are done by hand. A
     * transparent highlight keeps a tapped span from being tinted.
     */
    init {
        expandCollapseEnabled = true
        maxLines = maxLineCount
        ellipsize = null
        highlightColor = Color.TRANSPARENT
    }

    /**
     * Re-runs rendering on attach, because onDetachedFromWindow removed any queued collapse pass.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (expandableContent.isNotEmpty()) {
            requestApplyCollapsed()
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(applyCollapsedRunnable)
        super.onDetachedFromWindow()
    }

    /**
     * Returning true on ACTION_DOWN over a span claims the gesture so ACTION_UP comes back here.
     * Touches that start off any span fall through to TextView.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!expandCollapseEnabled) {
            pendingSpan = null
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pendingSpan = findClickableSpanAt(event)
                if (pendingSpan != null) return true
            }
            MotionEvent.ACTION_UP -> {
                val span = pendingSpan
                pendingSpan = null
                if (span != null) {
                    val upSpan = findClickableSpanAt(event)
                    // The span fires only if the finger is still over the same span; the event is
                    // consumed either way so TextView does not also treat it as a click.
                    if (upSpan == span) span.onClick(this)
                    return true
                }
            }
            MotionEvent.ACTION_CANCEL -> pendingSpan = null
        }
        return super.onTouchEvent(event)
    }

    /**
     * Turns view coordinates into layout coordinates by removing padding and adding scroll. Taps
     * outside a line's left/right extent return null, so blank space after a short line does not
     * hit the span at the line's last character. It also returns null before a layout exists or
     * when the text is not Spanned.
     */
    private fun findClickableSpanAt(event: MotionEvent): ClickableSpan? {
        val layout = layout ?: return null
        val x = event.x.toInt() - totalPaddingLeft + scrollX
        val line = layout.getLineForVertical(event.y.toInt() - totalPaddingTop + scrollY)
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) return null
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        val text = text as? android.text.Spanned ?: return null
        return text.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
    }

    /**
     * The policy decides whether an identical call can be skipped, given the skip flag, old and
     * new text, whether reply styling is present and the expanded state. Otherwise the view resets
     * to collapsed plain text, dropping any reply spannable.
     */
    fun setExpandableContent(text: String) {
        if (SimpleExpandableContentUpdatePolicy.shouldSkipSetExpandableContent(
                skipSameExpandableContentLayout,
                expandableContent,
                text,
                fullSpannable != null,
                isExpanded
            )
        ) {
            return
        }
        expandableContent = text
        fullSpannable = null
        isExpanded = false
        requestApplyCollapsed()
    }

    /** 设置聊天回复用的富文本（如「回复 昵称：回复内容」）。 */
    fun setReplyContent(content: String, replyNickname: String, onNicknameClick: (() -> Unit)? = null) {
        // The string matches the spannable built below character for character, keeping truncation
        // offsets aligned with its spans.
        expandableContent = "回复 $replyNickname：$content"
        fullSpannable = buildReplySpannable(content, replyNickname, onNicknameClick)
        isExpanded = false
        requestApplyCollapsed()
    }

    fun setExpandCollapseEnabled(enabled: Boolean) {
        expandCollapseEnabled = enabled
    }

    fun setMaxLineCount(lines: Int) {
        if (lines < 1) return
        maxLineCount = lines
        // While expanded, the new limit only takes effect when the view next collapses.
        if (!isExpanded) requestApplyCollapsed()
    }

    /**
     * 设置展开/收起状态变化回调，参数为是否已展开。
     */
    fun setOnExpandStateChanged(callback: ((Boolean) -> Unit)?) {
        onExpandStateChanged = callback
    }

    fun setOnLayoutCacheUpdated(callback: ((SimpleExpandableLayoutCache) -> Unit)?) {
        onLayoutCacheUpdated = callback
    }

    fun setLayoutCache(cache: SimpleExpandableLayoutCache?) {
        layoutCache = cache
    }

    fun setSkipSameExpandableContentLayout(enabled: Boolean) {
        skipSameExpandableContentLayout = enabled
    }

    fun getMaxLineCount(): Int = maxLineCount
    fun getExpandableContent(): String = expandableContent
    fun isExpanded(): Boolean = isExpanded
    fun isTruncated(): Boolean = isTruncated
    fun getLayoutCache(): SimpleExpandableLayoutCache? = layoutCache
    fun getOnExpandStateChanged(): ((Boolean) -> Unit)? = onExpandStateChanged
    fun getOnLayoutCacheUpdated(): ((SimpleExpandableLayoutCache) -> Unit)? = onLayoutCacheUpdated
    fun getSkipSameExpandableContentLayout(): Boolean = skipSameExpandableContentLayout
    fun getExpandCollapseEnabled(): Boolean = expandCollapseEnabled

    /** 可从外部强制展开/折叠，并更新按钮文案。 */
    fun setExpanded(expanded: Boolean) {
        // Unlike expand() and collapse(), this does not invoke onExpandStateChanged.
        isExpanded = expanded
        requestApplyCollapsed()
    }

    fun expand() {
        isExpanded = true
        requestApplyCollapsed()
        // The callback runs after the render request; in the collapsed path, the actual text
        // change is still queued.
        onExpandStateChanged?.invoke(true)
    }

    fun collapse() {
        isExpanded = false
        requestApplyCollapsed()
        onExpandStateChanged?.invoke(false)
    }

    /**
     * Central render entry, and any queued pass is cancelled first. Empty content just clears the
     * text. Expanded content is rendered synchronously with no line limit. Collapsed content only
     * sets maxLines here and defers truncation to a posted pass, since the width may not be
     * measured yet.
     */
    private fun requestApplyCollapsed() {
        removeCallbacks(applyCollapsedRunnable)
        if (expandableContent.isEmpty()) {
            text = ""
            return
        }
        if (isExpanded) {
            maxLines = Int.MAX_VALUE
            ellipsize = null
            super.setText(buildExpandedSpannable(), BufferType.SPANNABLE)
            post(SimpleExpandableViewRunnable(this))
            return
        }
        maxLines = maxLineCount
        post(applyCollapsedRunnable)
    }

    /**
     * Measures the whole content at the current inner width. The flag is left untouched while the
     * width is not yet positive.
     */
    private fun updateTruncatedFlag() {
        val width = (measuredWidth - paddingLeft - paddingRight)
        if (width <= 0) return
        val lines = measureLineCount(expandableContent, width)
        isTruncated = lines > maxLineCount
    }

    /**
     * Rebuilds the collapsed text from the cached end index without any measuring. The index is
     * clamped to the content length before use.
     */
    private fun applyCollapsedCache(cache: SimpleExpandableLayoutCache) {
        isTruncated = cache.isTruncated
        ellipsize = null
        if (cache.isTruncated) {
            maxLines = maxLineCount
            val label = getExpandLabel()
            val suffix = "$ELLIPSIS_CHAR$ELLIPSIS_EXPAND_GAP$label"
            val safeTruncatedEnd = cache.truncatedEndIndex.coerceIn(0, expandableContent.length)
            val truncatedPlain = expandableContent.substring(0, safeTruncatedEnd)
            super.setText(buildCollapsedSpannable(truncatedPlain, suffix), BufferType.SPANNABLE)
            return
        }
        maxLines = Int.MAX_VALUE
        val full = fullSpannable
        super.setText(full ?: expandableContent, if (full != null) BufferType.SPANNABLE else BufferType.NORMAL)
    }

    /**
     * Runs on the UI queue. While the width is not positive, it removes and re-posts itself, so it
     * retries on each later queue turn until layout gives it a width.
     */
    private fun applyCollapsedIfNeeded() {
        if (isExpanded || expandableContent.isEmpty()) return
        val width = (measuredWidth - paddingLeft - paddingRight)
        if (width <= 0) {
            removeCallbacks(applyCollapsedRunnable)
            post(applyCollapsedRunnable)
            return
        }
        // Folds the text size, spacing, font padding, break strategy and hyphenation into the key,
        // so changing any of them invalidates the cache.
        val styleKey = buildLayoutStyleKey(width)

        val cache = layoutCache
        if (SimpleExpandableContentUpdatePolicy.isCacheUsable(
                cache,
                expandableContent,
                width,
                maxLineCount,
                styleKey
            )
        ) {
            applyCollapsedCache(cache!!)
            return
        }

        // Measured without any suffix. If the whole text fits, it is shown as is and cached with
        // an end index equal to its length.
        val totalLines = measureLineCount(expandableContent, width)
        if (totalLines <= maxLineCount) {
            isTruncated = false
            updateLayoutCache(
                SimpleExpandableLayoutCache(
                    expandableContent,
                    width,
                    maxLineCount,
                    styleKey,
                    false,
                    expandableContent.length
                )
            )
            ellipsize = null
            maxLines = Int.MAX_VALUE
            val full = fullSpannable
            super.setText(full ?: expandableContent, if (full != null) BufferType.SPANNABLE else BufferType.NORMAL)
            return
        }
        isTruncated = true
        val label = getExpandLabel()
        val suffix = "$ELLIPSIS_CHAR$ELLIPSIS_EXPAND_GAP$label"
        // 二分查找：正文前缀加上后缀后仍不超过 maxLineCount 行的最长前缀
        var lo = 0
        var hi = expandableContent.length
        while (lo < hi) {
            // The midpoint rounds up so that lo = mid always makes progress. For example, with
            // length 10: mid is 5; if that fits, lo becomes 5 and mid is 8; if that does not fit,
            // hi becomes 7 and so on. This takes about log2(length) layout builds and relies on
            // the line count never falling as the prefix grows.
            val mid = (lo + hi + 1) ushr 1
            val candidate = expandableContent.substring(0, mid) + suffix
            if (measureLineCount(candidate, width) <= maxLineCount) lo = mid else hi = mid - 1
        }

        // If even the suffix alone overflows, lo stays 0 and only the suffix is shown.
        val truncatedPlain = expandableContent.substring(0, lo)
        val executeCollapsed = buildCollapsedSpannable(truncatedPlain, suffix)
        updateLayoutCache(
            SimpleExpandableLayoutCache(
                expandableContent,
                width,
                maxLineCount,
                styleKey,
                true,
                lo
            )
        )

        ellipsize = null
        maxLines = maxLineCount
        super.setText(executeCollapsed, BufferType.SPANNABLE)
    }

    /**
     * The callback receives each new result so the caller can keep it and pass it back through
     * setLayoutCache.
     */
    private fun updateLayoutCache(cache: SimpleExpandableLayoutCache) {
        layoutCache = cache
        onLayoutCacheUpdated?.invoke(cache)
    }

    /**
     * 正文 [truncatedPlain] + 装饰 [suffixPlain]。
     * 尽量保留前缀范围内的 Span（如回复区的颜色/点击），装饰段中的「展开」文案着色并可点击展开。
     */
    private fun buildCollapsedSpannable(truncatedPlain: String, suffixPlain: String): CharSequence {
        // The label starts after the prefix, the one-character ellipsis and the one-character gap.
        // With a 20-character prefix, the label begins at offset 22.
        val body = truncatedPlain + suffixPlain
        val labelStart = truncatedPlain.length + ELLIPSIS_CHAR.length + ELLIPSIS_EXPAND_GAP.length
        val labelEnd = labelStart + getExpandLabel().length
        val b = SpannableStringBuilder(body)
        val full = fullSpannable
        if (full is android.text.Spanned) {
            // Spans from fullSpannable are copied with their flags, clipped to the prefix; spans
            // starting at or beyond the prefix end are skipped.
            val end = kotlin.math.min(truncatedPlain.length, full.length)
            for (span in full.getSpans(0, end, Any::class.java)) {
                val s = full.getSpanStart(span)
                val e = kotlin.math.min(full.getSpanEnd(span), truncatedPlain.length)
                if (s >= truncatedPlain.length || e <= s) continue
                b.setSpan(cloneSpan(span), s, e, full.getSpanFlags(span))
            }
        }
        b.setSpan(ForegroundColorSpan(ColorToken.COLOR_TEXT_DESCRIPTION.getColor()), labelStart, labelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        b.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = expand()
            // The empty override keeps ClickableSpan's default underline and link color, so the
            // ForegroundColorSpan color shows.
            override fun updateDrawState(ds: TextPaint) {}
        }, labelStart, labelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return b
    }

    /**
     * The collapse label is added only when the content is known to exceed maxLineCount. When the
     * width is not yet positive, the plain full text is returned without a label.
     */
    private fun buildExpandedSpannable(): CharSequence {
        val full = fullSpannable ?: expandableContent
        val width = (measuredWidth - paddingLeft - paddingRight)
        if (width <= 0 || measureLineCount(expandableContent, width) <= maxLineCount) return full
        val b = SpannableStringBuilder(full)
        // Computed before appending, so the label range starts after the gap and the space stays
        // uncolored and unclickable.
        val insertStart = b.length + COLLAPSE_GAP.length
        b.append(COLLAPSE_GAP)
        b.append(getCollapseLabel())
        val labelEnd = b.length
        b.setSpan(ForegroundColorSpan(ColorToken.COLOR_TEXT_DESCRIPTION.getColor()), insertStart, labelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        b.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = collapse()
            override fun updateDrawState(ds: TextPaint) {}
        }, insertStart, labelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return b
    }

    /**
     * A 31-multiplier rolling hash seeded with the width. Hyphenation frequency is only included
     * on API 26 and up, matching what buildStaticLayoutForMeasure applies.
     */
    private fun buildLayoutStyleKey(measuredWidth: Int): Int {
        var k = measuredWidth
        k = 31 * k + java.lang.Float.floatToIntBits(paint.textSize)
        k = 31 * k + java.lang.Float.floatToIntBits(lineSpacingExtra)
        k = 31 * k + java.lang.Float.floatToIntBits(lineSpacingMultiplier)
        k = 31 * k + includeFontPadding.hashCode()
        k = 31 * k + breakStrategy
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            k = 31 * k + hyphenationFrequency
        }
        return k
    }

    private fun measureLineCount(text: CharSequence, measuredWidth: Int): Int {
        // A non-positive width counts as overflowing any limit; empty text counts as zero lines.
        if (measuredWidth <= 0) return Int.MAX_VALUE
        if (text.isEmpty()) return 0
        val layout = buildStaticLayoutForMeasure(text, measuredWidth)
        return layout.lineCount
    }

    /**
     * Uses the view's own paint and spacing settings, so measured line counts track what the
     * TextView renders at that width.
     */
    private fun buildStaticLayoutForMeasure(text: CharSequence, measuredWidth: Int): StaticLayout {
        val p: TextPaint = paint
        return StaticLayout.Builder.obtain(text, 0, text.length, p, measuredWidth)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .setBreakStrategy(breakStrategy)
            .apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    setHyphenationFrequency(hyphenationFrequency)
                }
            }
            .build()
    }

    private fun getExpandLabel(): String = context.getString(R.string.simple_expandable_expand)

    private fun getCollapseLabel(): String = context.getString(R.string.simple_expandable_collapse)

    /**
     * Only ForegroundColorSpan gets a fresh instance; other spans, including clickable ones, are
     * reused as the same object.
     */
    private fun cloneSpan(span: Any): Any {
        return when (span) {
            is ForegroundColorSpan -> ForegroundColorSpan(span.foregroundColor)
            else -> span
        }
    }

    /** 构建回复用的富文本：「回复 昵称：回复内容」。 */
    private fun buildReplySpannable(
        content: String,
        replyNickname: String,
        onNicknameClick: (() -> Unit)?
    ): SpannableStringBuilder {
        // The prefix and content are primary-colored, while the nickname is gray and optionally
        // clickable. The nickname starts at offset 3, after the prefix and its space.
        val grey = ColorToken.COLOR_TEXT_DESCRIPTION.getColor()
        val black = ColorToken.COLOR_TEXT_PRIMARY.getColor()
        val builder = SpannableStringBuilder()
        var start = builder.length
        builder.append("回复 ")
        builder.setSpan(ForegroundColorSpan(black), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = builder.length
        builder.append(replyNickname)
        builder.setSpan(ForegroundColorSpan(grey), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (onNicknameClick != null) {
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onNicknameClick()
                override fun updateDrawState(ds: TextPaint) {}
            }, start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        start = builder.length
        builder.append("：$content")
        builder.setSpan(ForegroundColorSpan(black), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    companion object {
        /** The posted truncation check (SimpleExpandableViewRunnable). */
        @JvmStatic
        fun runUpdateTruncatedFlag(view: SimpleExpandableView) {
            // Public static bridge, so code outside this class can reach the private
            // updateTruncatedFlag.
            view.updateTruncatedFlag()
        }

        /**
         * One character long; buildCollapsedSpannable relies on its length to locate the label.
         */
        const val ELLIPSIS_CHAR = "\u2026"
        /** 省略号与「展开」文案之间的不间断空格。 */
        const val ELLIPSIS_EXPAND_GAP = "\u00A0"
        /** 展开态正文与尾部「收起」文案之间的分隔空格。 */
        const val COLLAPSE_GAP = " "
    }
}
