/*
 * Tracks how many pointers are down in a counter held in Compose snapshot state, reports each
 * remeasured size through onNodeRemeasured, and calls onDraw before drawing content. Measuring
 * passes the incoming constraints to the child unchanged and reports the child's size. Placement
 * is handed to OffsetPlacementAction, which positions the child at the value of the offset
 * callback. When applyClip is set, drawing negates that same offset, combines it with the draw
 * size to get a clip rectangle, and draws the content inside a saved canvas state.
 */
package com.alipay.multiplatform.kmp.widgets.antui.effect

import androidx.compose.ui.Modifier
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState as r1
import x.f2.o
import x.f2.q
import x.f2.s
import x.j2.f0
import x.j2.h0
import x.j2.i0
import androidx.compose.ui.node.d0
import androidx.compose.ui.node.e0
import androidx.compose.ui.node.t1
import androidx.compose.ui.node.u
import x.o3.d_2
import x.o3.n
import androidx.compose.ui.unit.IntSize as r
import x.u1.e_2
import x.u1.h
import x.u1.l
import drawscope.c_2

// 自定义Modifier.Node实现
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
internal class CupertinoOverscrollNode(
    val offset: (d_2) -> n,
    val onNodeRemeasured: (overscrollSize: r) -> Unit,
    val onDraw: () -> Unit,
    val applyClip: Boolean
) :
    Modifier.c_2(), e0, d0, u, t1 {

    /**
     * Backed by mutableStateOf, so code that reads pointersDown in a snapshot-observing scope is
     * notified when the count changes.
     */
    private val pointersDownState: r1<Int> = mutableStateOf(0)

    var pointersDown: Int
        get() = pointersDownState.value
        set(value) {
            pointersDownState.value = value
        }

    override fun onPointerEvent_H0pRuoY(pointerEvent: o, pass: q, bounds: Long) {
        // Only the Final pass is counted, so each event changes the count once rather than once
        // per dispatch pass.
        if (pass != q.Final) return
        when (pointerEvent.g()) {
            s.a.d() -> pointersDown += 1
            s.a.e() -> {
                pointersDown -= 1
                // A decrement with no matching increment is only logged, and the count is left
                // negative rather than clamped.
                if (pointersDown < 0) AUExecutorManager.logger.e(
                    "CupertinoOverscrollEffect",
                    "pointersDown cannot be negative"
                )
            }
        }
    }

    override fun onCancelPointerInput() {
        // A cancelled gesture delivers no matching release events, so the count is reset instead
        // of decremented.
        pointersDown = 0
    }

    override fun onRemeasured_ozmzZPI(size: Long) {
        onNodeRemeasured(r.b(size))
    }

    override fun draw(contentDrawScope: c_2) {
        onDraw()
        if (applyClip) {
            val offsetVal = offset(contentDrawScope).p()
            val offsetX = n.i(offsetVal).toFloat()
            val offsetY = n.j(offsetVal).toFloat()
            // 打包为 Offset 后翻转 x、y 的符号位，即取反偏移量
            val offset = e_2.e(e_2.e((offsetX.toRawBits().toLong() shl 32) or (offsetY.toRawBits().toLong() and 0xffffffffL)) xor -0x7fffffff80000000L)
            val globalBounds = h.b(offset, contentDrawScope.d())
            val clippedGlobalBounds = l.b(contentDrawScope.d()).o(globalBounds)
            val left = clippedGlobalBounds.i()
            val top = clippedGlobalBounds.l()
            val right = clippedGlobalBounds.j()
            val bottom = clippedGlobalBounds.e()
            val clipOp = x.v1.i0.a.b()
            // 在裁剪区域内绘制内容，结束后恢复画布和尺寸
            val drawContext = contentDrawScope.Y()
            val previousSize = drawContext.d()
            // save() is paired with the canvas call in the finally block, and the size captured
            // above is written back there too, so a throw while drawing content still leaves the
            // draw context as it was.
            drawContext.canvas.save()
            try {
                drawContext.transform.b(left, top, right, bottom, clipOp)
                contentDrawScope.Z0()
            } finally {
                drawContext.canvas.j()
                drawContext.e(previousSize)
            }
        } else contentDrawScope.Z0()
    }

    override fun measure_3p2s80s(measureScope: i0, measurable: f0, constraints: Long): h0 {

        // The offset is applied only at placement, never to the size this layout reports.
        val placeable = measurable.i0(constraints)

        return i0.s1(
            measureScope,
            placeable.t1(),
            placeable.h1(),
            null,
            OffsetPlacementAction(placeable, this, measureScope),
            4,
            null
        )
    }
}
