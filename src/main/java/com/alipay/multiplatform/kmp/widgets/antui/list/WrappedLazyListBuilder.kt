package com.alipay.multiplatform.kmp.widgets.antui.list

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Runs [contentBlock] against a [WrappedLazyListScope] built around the receiving scope.
 *
 * @param measurer passed on to the wrapped scope
 * @param contentBlock the list content
 */
class WrappedLazyListBuilder(
    private val measurer: HeightMeasurer,
    private val contentBlock: (LazyListScope.() -> Unit)
) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        // A new scope is built on every invocation, so positions restart at 0 each time the
        // content block runs.
        val listScope = WrappedLazyListScope(p1, measurer)
        contentBlock.invoke(listScope)
    }
}
