/*
 * Reduces the extra first-line height of the chat input's edit text when MiuiCompat enables the
 * fix, then moves the nearby margins to make up for it. The public entry points lead to the
 * private applyWhenReady, which waits until the edit text and both input frames have a non-zero
 * size. While they do not, it re-posts a LineHeightFixRunnable with a higher count, up to
 * MAX_RETRY. Once they are measured, it compares the line height with the font's spacing, sets a
 * new line spacing, and passes the removed height to compensateMargins.
 */
package com.pelrilia.leopard.chat.input

import android.view.View
import android.view.ViewGroup

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callback2.LineHeightBindRunnable
import com.pelrilia.leopard.callback2.LineHeightFixRunnable
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.MiuiCompat
import com.pelrilia.leopard.view.CustomEditText

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal object InputPanelMiuiLineHeightFixer {
    /**
     * Caps how many deferred checks the measurement wait may post, so layouts that never measure
     * stop retrying.
     */
    private const val MAX_RETRY = 8
    /**
     * Tolerance in px: a first line no more than this much taller than the font spacing is left
     * untouched.
     */
    private const val THRESHOLD_PX = 4

    /**
     * A null edit text is ignored; otherwise the work is deferred through View.post.
     */
    fun applyWhenReady(rootView: View, editText: CustomEditText?) {
        if (editText == null) {
            return
        }
        editText.post(LineHeightBindRunnable(rootView, editText))
    }

    @JvmStatic
    fun applyWhenReadyStart(rootView: View, editText: CustomEditText) = applyWhenReady(rootView, editText, 0)

    @JvmStatic
    fun applyWhenReadyAt(rootView: View, editText: CustomEditText, retryCount: Int) = applyWhenReady(rootView, editText, retryCount)

    /**
     * retryCount starts at 0 from applyWhenReadyStart; each deferred retry posts a count one
     * higher.
     */
    private fun applyWhenReady(rootView: View, editText: CustomEditText, retryCount: Int) {
        if (!MiuiCompat.isMiuiLineHeightFixEnabled()) {
            return
        }

        // Views are looked up under rootView; a missing view counts as unmeasured, so it also
        // triggers a retry.
        val ready = isMeasured(
            editText,
            rootView.findViewById<View>(R.id.fl_input_frame),
            rootView.findViewById<View>(R.id.input_frame)
        )
        if (!ready) {
            // 尚未完成测量时延后重试，最多 MAX_RETRY 次
            if (retryCount < MAX_RETRY) {
                editText.post(LineHeightFixRunnable(rootView, editText, retryCount + 1))
            }
            return
        }

        // 关闭 CustomEditText 对小米系统的 hint 兜底逻辑。
        editText.skipMiuiHintClamp = true

        val paint = editText.paint
        // The hint-clamp flag is already set when this returns early on a null paint; the value is
        // the font's recommended line spacing in px.
        val fontMetrics = paint?.getFontMetricsInt(null) ?: return
        // Uses the first laid-out line's top-to-bottom height, and falls back to lineHeight when
        // there is no layout or no lines.
        val measuredHeight = editText.layout
            ?.takeIf { it.lineCount > 0 }
            ?.let { layout -> layout.getLineBottom(0) - layout.getLineTop(0) }
            ?: editText.lineHeight

        if (measuredHeight <= fontMetrics + THRESHOLD_PX) {
            return
        }

        val extraSpacing = measuredHeight - fontMetrics
        // Example with fontMetrics 50 and measuredHeight 60: the extra spacing is 3dp + 60 - 60 =
        // 3dp, with the multiplier kept at 1.
        editText.setLineSpacing(
            DisplayUtils.dpToPx(3f) + (fontMetrics * 1.2f) - measuredHeight,
            1f
        )
        compensateMargins(rootView, editText, extraSpacing, fontMetrics)
    }

    private fun compensateMargins(
        rootView: View,
        editText: CustomEditText,
        extraSpacing: Int,
        fontMetrics: Int
    ) {
        val editTextContainer = editText.parent as? ViewGroup ?: return
        val editLayoutParams = editTextContainer.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val frameLayout = rootView.findViewById<View>(R.id.fl_input_bar) ?: return
        val frameLayoutParams = frameLayout.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val editTextBottomMargin = (editText.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        val totalHeight = editLayoutParams.topMargin + fontMetrics + editTextBottomMargin + frameLayoutParams.bottomMargin
        // Example with top margin 20, font 50, edit-text bottom margin 4 and bar bottom margin 12:
        // total 86, (86-50)/2 = 18, topAdjust 2, and with extraSpacing 10, bottomAdjust is 8.
        val topAdjust = (editLayoutParams.topMargin - (totalHeight - fontMetrics) / 2).coerceAtLeast(0)
        val bottomAdjust = extraSpacing - topAdjust

        editLayoutParams.topMargin = (editLayoutParams.topMargin - topAdjust).coerceAtLeast(0)
        editTextContainer.layoutParams = editLayoutParams

        frameLayoutParams.bottomMargin = (frameLayoutParams.bottomMargin - bottomAdjust).coerceAtLeast(0)
        frameLayout.layoutParams = frameLayoutParams

        adjustBottomMargin(rootView.findViewById<View>(R.id.fl_camera_icon), bottomAdjust)
        adjustBottomMargin(rootView.findViewById<View>(R.id.fl_select_plus), bottomAdjust)
        adjustBottomMargin(rootView.findViewById<View>(R.id.send_area), bottomAdjust)
    }

    private fun adjustBottomMargin(targetView: View?, adjustPx: Int) {
        if (targetView == null) {
            return
        }
        val targetLayout = targetView.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Adds bottomAdjust, which is the amount subtracted from the input bar's bottom margin
        // before clamping.
        targetLayout.bottomMargin += adjustPx
        targetView.layoutParams = targetLayout
    }

    private fun hasMeasuredSize(view: View?): Boolean {
        return view != null && view.width > 0 && view.height > 0
    }

    /**
     * True only when every one of the three views is non-null and has a positive width and height.
     */
    private fun isMeasured(editText: View?, flInputFrame: View?, inputFrame: View?): Boolean {
        return listOf(editText, flInputFrame, inputFrame).all { view ->
            hasMeasuredSize(view)
        }
    }
}
