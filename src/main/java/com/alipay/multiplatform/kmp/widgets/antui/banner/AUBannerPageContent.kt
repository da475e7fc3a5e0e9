/*
 * Adapts an index-only composable into the PagerScope receiver lambda that a pager expects.
 */
package com.alipay.multiplatform.kmp.widgets.antui.banner

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

internal fun pageContent(
    content: @Composable (
        index: Int
    ) -> Unit,
): @Composable PagerScope.(index: Int) -> Unit =
    { index ->
        content(index)
    }
