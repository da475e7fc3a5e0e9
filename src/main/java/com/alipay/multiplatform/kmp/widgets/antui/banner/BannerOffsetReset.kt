package com.alipay.multiplatform.kmp.widgets.antui.banner

import x.i0.b
import x.o0.b0

internal class BannerOffsetReset(
    private val pagerState: b0,
    private val offset: Float
) {
    /**
     * 按拖动量反向滚动 Pager。
     */
    suspend fun run() {
        // Passes the drag amount negated, so a positive drag gives a negative value.
        pagerState.b(-offset)
    }
}
