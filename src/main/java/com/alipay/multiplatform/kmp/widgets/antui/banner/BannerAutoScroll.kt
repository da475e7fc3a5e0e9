/*
 * Advances currentPage forward through items in an endless loop, calling b(delayMillis) before
 * each step and passing each new index to pagerState.l.
 */
package com.alipay.multiplatform.kmp.widgets.antui.banner

import androidx.compose.runtime.MutableState as r1
import x.n6.b
import x.o0.b0

internal class BannerAutoScroll(
    private val delayMillis: Long,
    private val items: List<Any?>,
    private val pagerState: b0,
    private val currentPage: r1<Int>
) {
    /**
     * 固定间隔切到下一项，到末尾后回到第一项。
     */
    suspend fun run() {
        b(delayMillis)
        while (true) {
            val i = currentPageOf(currentPage)
            // Wraps at the end: with 3 items, index 2 becomes (2 + 1) % 3 = 0, and an empty list
            // throws ArithmeticException.
            setCurrentPage(currentPage, (i + 1) % items.size)
            val i2 = currentPageOf(currentPage)
            pagerState.l(i2)
            b(delayMillis)
        }
    }
}
