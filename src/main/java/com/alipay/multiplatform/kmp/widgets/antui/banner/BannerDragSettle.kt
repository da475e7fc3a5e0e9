/*
 * Settles a drag by picking a page from the dragOffset accumulated during the drag, passing it to
 * pagerState.l, then zeroing the offset and, when autoPlay is set, restarting auto scroll through
 * startAutoScroll.
 */
package com.alipay.multiplatform.kmp.widgets.antui.banner

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState as r1
import x.o0.b0

internal class BannerDragSettle(
    private val items: List<Any?>,
    private val pagerState: b0,
    private val autoPlay: Boolean,
    private val dragOffset: r1<Float>,
    private val currentPage: r1<Int>,
    private val scope: CoroutineScope,
    private val playState: r1<Int>,
    private val interval: Long
) {
    /**
     * 拖动过阈值才切页，结果限制在有效索引内。
     */
    suspend fun run() {
        val offset = dragOffsetOf(dragOffset)
        // An offset over 30 moves back one page and one under -30 moves forward. Anything in
        // between stays put. For example, an offset of 45 on page 0 gives -1, which is clamped to
        // 0.
        setCurrentPage(
            currentPage,
            (if (offset > 30f) currentPageOf(currentPage) - 1
            else if (dragOffsetOf(dragOffset) < -30f) currentPageOf(currentPage) + 1
            else currentPageOf(currentPage)).coerceIn(0, items.size - 1)
        )
        pagerState.l(currentPageOf(currentPage))
        // Cleared only after the page is chosen, so the next drag starts counting from zero.
        setDragOffset(dragOffset, 0f)
        if (autoPlay) startAutoScroll(scope, playState, interval, items, pagerState, currentPage)
    }
}
