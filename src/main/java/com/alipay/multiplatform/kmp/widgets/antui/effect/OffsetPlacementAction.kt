/*
 * Placement callback built by CupertinoOverscrollNode's measure; each time it runs, it reads the
 * node's offset again from the measure scope and places the child there.
 */
package com.alipay.multiplatform.kmp.widgets.antui.effect

import x.j2.i0
import x.j2.w0

// 按 node.offset 计算出的位置放置 placeable
internal class OffsetPlacementAction(
    private val placeable: w0,
    private val node: CupertinoOverscrollNode,
    private val measureScope: i0
) : (w0.a_2) -> Unit {
    override fun invoke(scope: w0.a_2) {
        val offset = node.offset(measureScope)
        w0.a_2.y(
            scope,
            placeable,
            offset.p(),
            0f,
            null,
            6,
            null
        )
    }
}
