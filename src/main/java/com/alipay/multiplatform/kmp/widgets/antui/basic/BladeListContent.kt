/*
 * Acts as a callable that passes scope.c the item count and one content lambda holding the
 * paddings, both brush states and the items.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.MutableState as r1
import x.j1.d_2
import x.o0.x_2

/**
 * Adds one lazy-list item for each entry of [items].
 */
class BladeListContent(
    private val bottomPadding: Float,
    private val topPadding: Float,
    private val startBrush: r1<*>,
    private val endBrush: r1<*>,
    private val items: List<*>,
) : (x_2) -> Unit {
    override fun invoke(scope: x_2) {
        // An empty items list passes a count of zero.
        scope.c(
            items.size,
            itemContent = d_2.b(
                1042611383,
                true,
                `AUBladeKt$AUBlade$5$1$1`(bottomPadding, topPadding, startBrush, endBrush, items)
            )
        )
    }
}
