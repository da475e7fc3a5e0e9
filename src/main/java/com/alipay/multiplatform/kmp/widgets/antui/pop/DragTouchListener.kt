/*
 * Supplies LazyColumn content as a function object: invoking it with a LazyListScope registers one
 * lazy item per element of items. Each item is drawn by FeedbackListViewItem using the property
 * values current when that item composes.
 */
package com.alipay.multiplatform.kmp.widgets.antui.pop

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/**
 * Content of the feedback list's LazyColumn: one item per entry of [items].
 */
class DragTouchListener<T>(
        var items: List<T>,
        var leadingContent: @Composable (T) -> Unit,
        var rowContent: @Composable BoxScope.(T, Boolean) -> Unit,
        var trailingContent: @Composable (T) -> Unit,
        var selectionId: Long
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        // items.size is read once, when invoke runs, and an empty list registers no items. Each
        // slot passes the whole list and the shared selectionId rather than an index.
        scope.items(items.size) {
            FeedbackListViewItem(
                    items = items,
                    leadingContent = leadingContent,
                    rowContent = rowContent,
                    trailingContent = trailingContent,
                    selectionId = selectionId
            )
        }
    }

}
