/*
 * Scrolls the PagerState against the drag amount: an amount of 20 scrolls by -20.
 */
package com.alipay.multiplatform.kmp.widgets.antui.banner

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.pager.PagerState as b0

internal class BannerOffsetReset(
    private val pagerState: b0,
    private val offset: Float
) {
    /**
     * 按拖动量反向滚动 Pager。
     */
    suspend fun run() {
        pagerState.scrollBy(-offset)
    }
}
