/*
 * Animates the pager to the given page and suspends until the animation ends.
 */
package com.alipay.multiplatform.kmp.widgets.antui.banner

import androidx.compose.foundation.pager.PagerState

internal suspend fun pageScroll(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
