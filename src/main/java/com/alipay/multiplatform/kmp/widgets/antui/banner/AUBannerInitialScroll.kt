/*
 * Declares a suspending function over a pager state and a mutable state that returns nothing.
 */
package com.alipay.multiplatform.kmp.widgets.antui.banner

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState as r1

internal suspend fun initialScroll(pagerState: PagerState, state: r1<*>) {
    throw NullPointerException()
}
