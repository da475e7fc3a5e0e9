/*
 * Re-applies the stored currentPage index through pagerState.l. When autoPlay is on, it then
 * restarts auto scroll with the same interval, items and page state.
 */
package com.alipay.multiplatform.kmp.widgets.antui.banner

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState as r1
import x.o0.b0

internal class BannerIndexSync(
    private val pagerState: b0,
    private val autoPlay: Boolean,
    private val currentPage: r1<Int>,
    private val scope: CoroutineScope,
    private val playState: r1<Int>,
    private val interval: Long,
    private val items: List<Any?>
) {
    /**
     * 滚动到当前索引，开启自动轮播时重新启动轮播。
     */
    suspend fun run() {
        pagerState.l(currentPageOf(currentPage))
        // Passes the same shared states on, so the restarted loop reads and writes this
        // currentPage.
        if (autoPlay) startAutoScroll(scope, playState, interval, items, pagerState, currentPage)
    }
}
