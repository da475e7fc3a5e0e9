/*
 * Two overloads fill the available space: the plain one passes the system-bar insets straight to
 * content as padding. The bar overload keeps a mutable copy of the given insets and updates it
 * with whatever ancestors have not consumed. It then hands the bars, the body and that copy to
 * scaffoldLayout, which measures them through ScaffoldMeasurePolicy inside a SubcomposeLayout.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.MutableWindowInsets
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.onConsumedWindowInsetsChanged
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import com.alipay.multiplatform.kmp.widgets.antui.internal.androidSystemBars

@Composable
fun AUScaffold(
    modifier: Modifier = Modifier,
    content: @Composable (PaddingValues) -> Unit,
) {
    Box(modifier = modifier.fillMaxSize()) {
        // With no bars, the body padding is exactly the system-bar insets.
        content(androidSystemBars().asPaddingValues())
    }
}

@Composable
fun AUScaffold(
    topBar: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    bottomBar: @Composable () -> Unit = {},
    windowInsets: WindowInsets = androidSystemBars(),
    content: @Composable (PaddingValues) -> Unit,
) {
    // Keyed on windowInsets, so a new insets value gets a fresh holder; the same holder is mutated
    // in place afterwards instead of being recreated.
    val contentInsets = remember(windowInsets) { MutableWindowInsets(windowInsets) }
    Box(
        modifier = modifier.onConsumedWindowInsetsChanged { consumedWindowInsets ->
            // Keep only the insets that were not already consumed by an ancestor
            contentInsets.insets = windowInsets.exclude(consumedWindowInsets)
        }
    ) {
        scaffoldLayout(topBar, content, contentInsets, bottomBar)
    }
}

@Composable
fun scaffoldLayout(
    topBar: @Composable () -> Unit,
    bodyContent: @Composable (PaddingValues) -> Unit,
    measurePolicy: MutableWindowInsets,
    bottomBar: @Composable () -> Unit
) {
    SubcomposeLayout(
        measurePolicy = remember(topBar, bottomBar, measurePolicy, bodyContent) {
            ScaffoldMeasurePolicy(topBar, bottomBar, measurePolicy, bodyContent)
        }
    )
}
