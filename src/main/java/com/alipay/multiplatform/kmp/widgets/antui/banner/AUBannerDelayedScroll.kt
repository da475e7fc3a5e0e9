/*
 * Suspends a banner scroll step for a set time, but only when enabled.
 */
package com.alipay.multiplatform.kmp.widgets.antui.banner

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState as r1

internal suspend fun delayedScroll(
    enabled: Boolean,
    delayMillis: Long,
    pagerState: PagerState,
    scope: CoroutineScope,
    state: r1<*>
) {
    // A disabled call returns at once and never waits.
    if (!enabled) return
    
    // Cancelling the calling coroutine during this wait ends the function here.
    delay(delayMillis)
    
    throw NullPointerException()
}
