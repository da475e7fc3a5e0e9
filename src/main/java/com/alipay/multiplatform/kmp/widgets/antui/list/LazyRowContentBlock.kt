/*
 * A callable row block: invoking it with a row scope calls that scope's c with a count of 2 and a
 * lambda that builds an AUSwipeActionsBoxItem from the fields captured at construction. The index
 * is ignored, so both items get identical arguments.
 */
package com.alipay.multiplatform.kmp.widgets.antui.list

import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.MutableState as r1
import x.o0.b0
import x.o0.x_2

class LazyRowContentBlock(
    @JvmField var scope: CoroutineScope,
    @JvmField var state: b0,
    @JvmField var itemsRightMargin: Function1<*, *>,
    @JvmField var modifier: Modifier,
    @JvmField var offsetRef: Ref.FloatRef,
    @JvmField var itemModifier: Modifier,
    @JvmField var itemsContent: Function2<*, *, *>,
    @JvmField var haveSwipeActions: r1<*>,
    @JvmField var itemsOffset: Float,
    @JvmField var items: ArrayList<*>,
) : Function1<x_2, Unit> {
    /**
     * The fields are read when each item lambda runs, not at construction, so reassigning a public
     * var field before then changes what the items receive.
     */
    override fun invoke(rowScope: x_2) {
        // The row always holds two items; key and content type keep their defaults.
        rowScope.c(2) { index: Int ->
            AUSwipeActionsBoxItem(
                scope = scope,
                listState = state,
                onOffsetChange = itemsRightMargin,
                scrollContainerModifier = modifier,
                offsetRef = offsetRef,
                modifier = itemModifier,
                getButtons = itemsContent,
                haveSwipeActions = haveSwipeActions,
                itemsOffset = itemsOffset,
                items = items
            )
        }
    }
}
