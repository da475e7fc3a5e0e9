/*
 * Hands an auto-scroll request, with its scope, both states, interval, page list and padding
 * values, unchanged to startAutoScroll.
 */
package com.alipay.multiplatform.kmp.widgets.antui.banner

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState as r1
import x.o0.b0

internal suspend fun autoScrollLoop(
    scope: CoroutineScope,
    state: r1<*>,
    interval: Long,
    pages: List<*>,
    paddingValues: b0,
    pageState: r1<*>,
): Unit = startAutoScroll(scope, state, interval, pages, paddingValues, pageState)
