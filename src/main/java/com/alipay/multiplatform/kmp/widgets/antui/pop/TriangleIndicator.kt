/*
 * Draws a small triangle indicator on a Canvas sized to triangleWidth by triangleHeight. The draw
 * lambda is remembered with every drawing parameter as a key, so it is rebuilt only when one of
 * them changes. Inside the lambda, the Dp values are converted to pixels using the DrawScope's
 * density and passed to drawTriangle along with the style, direction, colours and filled flag.
 */
package com.alipay.multiplatform.kmp.widgets.antui.pop

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken

/**
 * 三角形标识组件
 * 用于显示气泡标识，指向目标按钮
 * 
 * 使用示例：
 * TriangleIndicator(
 *     triangleWidth = 24.dp,
 *     triangleHeight = 16.dp,
 *     cornerRadius = 6.dp,
 *     offset = 8.dp,
 *     style = TriangleStyle.BORDERED,
 *     direction = TriangleDirection.TOP,
 *     fillColor = Color.White,
 *     borderColor = Color.Black,
 *     filled = false
 * )
 */
@Composable
@JvmName("TriangleIndicator_FIKxr5g")
fun TriangleIndicator(
    triangleWidth: Dp,
    triangleHeight: Dp,
    cornerRadius: Dp,
    offset: Dp,
    style: TriangleStyle,
    direction: TriangleDirection,
    fillColor: Color = AUColor(ColorToken.COLOR_WHITE),
    borderColor: Color = AUColor(ColorToken.COLOR_BORDER),
    filled: Boolean = false,
) {
    // The offset does not affect the Canvas layout size; it only reaches drawTriangle as a pixel
    // value.
    Canvas(
        modifier = Modifier
            .width(triangleWidth)
            .height(triangleHeight),
        // 将所有影响绘制的参数都作为 key，当任何参数变化时都会重新创建绘制块
        onDraw = remember<DrawScope.() -> Unit>(
            direction,
            style,
            fillColor,
            borderColor,
            filled,
            cornerRadius,
            triangleHeight,
            triangleWidth,
            offset
        ) {
            {
                // Converting at draw time uses the current DrawScope density, so a density change
                // needs no extra remember key.
                val triangleHeightPx = triangleHeight.toPx()
                // 将 offset (dp) 转换为像素
                val offsetPx = offset.toPx()
                
                // A local copy used only to pass on; its value is tied to the direction key of the
                // remember above.
                val currentDirection = direction
                
                // 在 DrawScope 中绘制三角形
                drawTriangle(
                    style = style,
                    fillColor = fillColor,
                    filled = filled,
                    borderColor = borderColor,
                    direction = currentDirection,
                    cornerRadiusPx = cornerRadius.toPx(),
                    triangleHeight = triangleHeightPx,
                    offset = offsetPx,
                    triangleWidth = triangleWidth.toPx()
                )
            }
        }
    )
}
