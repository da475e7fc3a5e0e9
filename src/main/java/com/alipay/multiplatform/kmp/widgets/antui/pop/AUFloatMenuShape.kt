/*
 * Builds a rounded-rectangle outline with one optional arrow on its top or bottom edge, for use as
 * a Compose Shape. createOutline converts the dp properties to pixels and shrinks the body height
 * by the arrow's height. It then traces the body clockwise with four corner arcs. The arrow comes
 * from AUTrianglePath and is appended as its own contour after the body is closed. All properties
 * are var, and each call reads their current values.
 */
package com.alipay.multiplatform.kmp.widgets.antui.pop

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUTriangleLocation
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUTrianglePath

/**
 * 自定义浮层的形状
 * 支持配置圆角
 * 支持箭头位置
 *
 * @property width 宽
 * @property height 高
 * @property cornerRadius 圆角半径
 * @property triangleLocation 三角形的位置
 * @property triangleSize 三角形的尺寸
 * @property trianglePaddingStart 三角形距离开始的距离
 * @property trianglePaddingEnd 三角形距离结束的距离
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUFloatMenuShape(
    var width: Dp,
    var height: Dp,
    var cornerRadius: Dp,
    var triangleLocation: AUFloatMenuTriangleLocation,
    var triangleSize: Dp,
    var trianglePaddingStart: Dp,
    var trianglePaddingEnd: Dp,
) : Shape {
    /**
     * Measures from the shape's own width and height properties rather than from the size
     * argument. Any triangleLocation other than the six top and bottom values leaves the arrow
     * path empty.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        var triangleOutline = Path()
        val outline = Path()
        // The arrow base is triangleSize times 1.414, about the square root of two, and its height
        // is half that base. For example, 8dp at density 2 gives 16px, a 22.624px base and an
        // 11.312px arrow height.
        val diagonal = with(density) { triangleSize.toPx() } * 1.414f
        val width = with(density) { width.toPx() }
        val height = with(density) { height.toPx() }
        // Height reserved above the body for an upward arrow; the body is pushed down by this
        // amount.
        val topTriangleHeightPadding = if (triangleLocation == AUFloatMenuTriangleLocation.TopStart ||
            triangleLocation == AUFloatMenuTriangleLocation.TopCenter ||
            triangleLocation == AUFloatMenuTriangleLocation.TopEnd
        ) {
            diagonal / 2
        } else {
            0f
        }

        // The triangle's height is taken off the body, whether it sits on top or at the bottom
        val realHeight = height - topTriangleHeightPadding - if (triangleLocation == AUFloatMenuTriangleLocation.BottomStart ||
            triangleLocation == AUFloatMenuTriangleLocation.BottomCenter ||
            triangleLocation == AUFloatMenuTriangleLocation.BottomEnd
        ) {
            diagonal / 2
        } else {
            0f
        }

        val realCornerRadius = with(density) { cornerRadius.toPx() }
        val cornerDiameter = 2 * realCornerRadius

        // Body edges in pixels: with a top arrow 11.312 high and a height of 100px, realHeight is
        // 88.688, so the body runs from 11.312 to 100.
        val realTop = 0f + topTriangleHeightPadding
        val realBottom = realHeight + topTriangleHeightPadding
        // Bottom of the bounding box for the two upper corner arcs, one diameter below realTop.
        val realInnerTop = realTop + 2 * realCornerRadius
        val realInnerStart = 0f + realCornerRadius
        val realStart = 0f
        val realEnd = 0f + width

        // The start padding is measured from the left edge and the end padding back from realEnd.
        // Each arrow offset later subtracts half the base from the point these give.
        val trianglePaddingStart = with(density) { trianglePaddingStart.toPx() } + realStart
        val trianglePaddingEnd = with(density) { trianglePaddingEnd.toPx() }

        // Starts just right of the top-left corner, so the last arc brings the trace back to this
        // same point.
        outline.moveTo(realInnerStart, realTop)

        // Top arrows sit at y = 0, inside the band reserved above realTop by
        // topTriangleHeightPadding.
        if (triangleLocation == AUFloatMenuTriangleLocation.TopStart) {
            triangleOutline = AUTrianglePath(
                location = AUTriangleLocation.Top,
                triangleSize = diagonal,
                triangleHeight = diagonal / 2,
                triangleOffset = Offset(
                    x = trianglePaddingStart - diagonal / 2,
                    y = 0f
                )
            )
        }

        // A centred arrow's offset is half the width minus half the base; for example, width 200
        // and base 22.624 give 88.688.
        if (triangleLocation == AUFloatMenuTriangleLocation.TopCenter) {
            triangleOutline = AUTrianglePath(
                location = AUTriangleLocation.Top,
                triangleSize = diagonal,
                triangleHeight = diagonal / 2,
                triangleOffset = Offset(
                    x = width / 2 - diagonal / 2 + realStart,
                    y = 0f
                )
            )
        }

        if (triangleLocation == AUFloatMenuTriangleLocation.TopEnd) {
            triangleOutline = AUTrianglePath(
                location = AUTriangleLocation.Top,
                triangleSize = diagonal,
                triangleHeight = diagonal / 2,
                triangleOffset = Offset(
                    x = realEnd - trianglePaddingEnd - diagonal / 2,
                    y = 0f
                )
            )
        }

        // Top edge, then the top-right corner swept from 270 to 360 degrees.
        outline.lineTo(realEnd - realCornerRadius, realTop)
        outline.arcTo(
            rect = Rect(
                realEnd - cornerDiameter,
                realTop,
                realEnd,
                realInnerTop
            ),
            startAngleDegrees = 270f,
            sweepAngleDegrees = 90f,
            forceMoveTo = false
        )

        // Right edge down, then the bottom-right corner swept from 0 to 90 degrees.
        outline.lineTo(realEnd, realBottom - realCornerRadius)
        outline.arcTo(
            rect = Rect(
                realEnd - cornerDiameter,
                realBottom - cornerDiameter,
                realEnd,
                realBottom
            ),
            startAngleDegrees = 0f,
            sweepAngleDegrees = 90f,
            forceMoveTo = false
        )

        // Bottom arrows start at y = realHeight, which equals realBottom here because no top
        // padding applies.
        if (triangleLocation == AUFloatMenuTriangleLocation.BottomStart) {
            triangleOutline = AUTrianglePath(
                location = AUTriangleLocation.Bottom,
                triangleSize = diagonal,
                triangleHeight = diagonal / 2,
                triangleOffset = Offset(
                    x = trianglePaddingStart - diagonal / 2,
                    y = realHeight
                )
            )
        }

        if (triangleLocation == AUFloatMenuTriangleLocation.BottomCenter) {
            triangleOutline = AUTrianglePath(
                location = AUTriangleLocation.Bottom,
                triangleSize = diagonal,
                triangleHeight = diagonal / 2,
                triangleOffset = Offset(
                    x = width / 2 - diagonal / 2 + realStart,
                    y = realHeight
                )
            )
        }

        if (triangleLocation == AUFloatMenuTriangleLocation.BottomEnd) {
            triangleOutline = AUTrianglePath(
                location = AUTriangleLocation.Bottom,
                triangleSize = diagonal,
                triangleHeight = diagonal / 2,
                triangleOffset = Offset(
                    x = realEnd - trianglePaddingEnd - diagonal / 2,
                    y = realHeight
                )
            )
        }

        // Bottom edge back to the left, then the bottom-left corner swept from 90 to 180 degrees.
        outline.lineTo(realInnerStart, realBottom)
        outline.arcTo(
            rect = Rect(
                realStart,
                realBottom - cornerDiameter,
                cornerDiameter + realStart,
                realBottom
            ),
            startAngleDegrees = 90f,
            sweepAngleDegrees = 90f,
            forceMoveTo = false
        )

        // Left edge up, then the top-left corner from 180 to 270 degrees, ending at the start
        // point.
        outline.lineTo(realStart, realTop + realCornerRadius)
        outline.arcTo(
            rect = Rect(
                realStart,
                realTop,
                cornerDiameter + realStart,
                realInnerTop
            ),
            startAngleDegrees = 180f,
            sweepAngleDegrees = 90f,
            forceMoveTo = false
        )

        outline.close()
        // The arrow is added after close as a separate contour, so it is not joined into the
        // body's edge, and the Generic outline carries both.
        outline.addPath(triangleOutline)
        return Outline.Generic(outline)
    }
}
