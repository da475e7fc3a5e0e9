package com.alipay.multiplatform.kmp.widgets.antui.pop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Shadow and corner of the float menu card (AUFloatMenuContent); the feedback menu card uses the same. */
internal val CARD_ELEVATION: Dp = 3.dp
internal val CARD_CORNER_RADIUS: Dp = 8.dp

/**
 * Draws the indicator triangle of TriangleIndicator: base along one edge of the
 * [triangleWidth] x [triangleHeight] area, tip on the other edge ([direction] TOP: tip up), the
 * whole shape moved right by [offset]. Corners are rounded by [cornerRadiusPx]. FILL and BOTH fill
 * it with [fillColor] (the others only when [filled]); every style but FILL outlines it in [borderColor].
 */
internal fun DrawScope.drawTriangle(
    style: TriangleStyle,
    fillColor: Color,
    filled: Boolean,
    borderColor: Color,
    direction: TriangleDirection,
    cornerRadiusPx: Float,
    triangleHeight: Float,
    offset: Float,
    triangleWidth: Float,
) {
    val tipY = if (direction == TriangleDirection.TOP) 0f else triangleHeight
    val baseY = triangleHeight - tipY
    val path = Path().apply {
        moveTo(offset, baseY)
        lineTo(offset + triangleWidth / 2f, tipY)
        lineTo(offset + triangleWidth, baseY)
        close()
    }
    val corner = if (cornerRadiusPx > 0f) PathEffect.cornerPathEffect(cornerRadiusPx) else null
    if (style == TriangleStyle.FILL || style == TriangleStyle.BOTH || filled) {
        drawIntoCanvas { it.drawPath(path, Paint().apply { color = fillColor; pathEffect = corner }) }
    }
    if (style != TriangleStyle.FILL) {
        drawPath(path, borderColor, style = Stroke(width = 1.dp.toPx(), pathEffect = corner))
    }
}
