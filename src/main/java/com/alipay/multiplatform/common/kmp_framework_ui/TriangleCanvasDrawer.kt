/*
 * Draws a small triangle into a DrawScope. Its fields set the position and size, read as dp, plus
 * which way the triangle points, its colors, and whether it is filled, outlined or both. invoke
 * builds one closed Path from these fields, converting each dp value to pixels with the scope's
 * density. It then draws the fill, a full outline or only the two slanted edges.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.pop.TriangleDirection
import com.alipay.multiplatform.kmp.widgets.antui.pop.TriangleStyle

class TriangleCanvasDrawer(
    style: TriangleStyle?,
    fillColor: Long,
    hasStroke: Boolean,
    strokeColor: Long,
    direction: TriangleDirection?,
    offsetX: Float,
    offsetY: Float,
    height: Float,
    width: Float,
) : Function1<Any?, Any?> {
    /**
     * Every field starts at a default, and only the non-redirected constructor copies the
     * arguments in.
     */
    var style: TriangleStyle? = null
    /**
     * fillColor and strokeColor are packed color values, passed to Color after conversion to
     * ULong.
     */
    var fillColor: Long = 0L
    var hasStroke: Boolean = false
    var strokeColor: Long = 0L
    var direction: TriangleDirection? = null
    var offsetX: Float = 0f
    var offsetY: Float = 0f
    var height: Float = 0f
    var width: Float = 0f

    init {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(
                redirect,
                "0",
                arrayOf<Any?>(style, fillColor, hasStroke, strokeColor, direction, offsetX, offsetY, height, width)
            )
        } else {
            null
        }
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.style = style
            this.fillColor = fillColor
            this.hasStroke = hasStroke
            this.strokeColor = strokeColor
            this.direction = direction
            this.offsetX = offsetX
            this.offsetY = offsetY
            this.height = height
            this.width = width
        }
    }

    override fun invoke(o: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(o, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // The argument must be a DrawScope; with() makes its toPx, drawPath and drawLine available
        // below.
        val drawScope = o as DrawScope
        with(drawScope) {
            val path = Path()
            // TOP puts the apex at y = height and the base at y = offsetY + height; any other
            // direction, null included, swaps them. Example with offsetX 0, offsetY 8, height 8
            // and width 16 dp: TOP runs through (0,16), (8,8) and (16,16), pointing up. Any other
            // direction runs through (0,8), (8,16) and (16,8), pointing down.
            if (direction == TriangleDirection.TOP) {
                path.moveTo(Dp(offsetX).toPx(), Dp(offsetY).toPx() + Dp(height).toPx())
                path.lineTo(
                    Dp(offsetX).toPx() + Dp(width / 2).toPx(),
                    Dp(height).toPx()
                )
                path.lineTo(
                    Dp(offsetX).toPx() + Dp(width).toPx(),
                    Dp(offsetY).toPx() + Dp(height).toPx()
                )
            } else {
                path.moveTo(Dp(offsetX).toPx(), Dp(height).toPx())
                path.lineTo(
                    Dp(offsetX).toPx() + Dp(width / 2).toPx(),
                    Dp(offsetY).toPx() + Dp(height).toPx()
                )
                path.lineTo(Dp(offsetX).toPx() + Dp(width).toPx(), Dp(height).toPx())
            }
            // Closing adds the base edge, so the fill and the full outline both include it.
            path.close()
            // A null style, or STROKE alone, skips the fill.
            if (style == TriangleStyle.FILL || style == TriangleStyle.BOTH) {
                drawPath(path, Color(fillColor.toULong()))
            }
            // hasStroke decides whether the base edge is outlined as well; in both branches
            // nothing is outlined unless style is STROKE or BOTH.
            if (hasStroke) {
                if (style == TriangleStyle.STROKE || style == TriangleStyle.BOTH) {
                    drawPath(
                        path,
                        Color(strokeColor.toULong()),
                        style = Stroke()
                    )
                }
            } else {
                // Without a full stroke only the two slanted edges are drawn
                if (style == TriangleStyle.STROKE || style == TriangleStyle.BOTH) {
                    // These lines reuse the path's vertices, so the edges line up with the fill,
                    // and they use drawLine's default stroke width.
                    if (direction == TriangleDirection.TOP) {
                        drawLine(
                            Color(strokeColor.toULong()),
                            Offset(Dp(offsetX).toPx(), Dp(offsetY).toPx() + Dp(height).toPx()),
                            Offset(Dp(offsetX).toPx() + Dp(width / 2).toPx(), Dp(height).toPx())
                        )
                        drawLine(
                            Color(strokeColor.toULong()),
                            Offset(Dp(offsetX).toPx() + Dp(width / 2).toPx(), Dp(height).toPx()),
                            Offset(
                                Dp(offsetX).toPx() + Dp(width).toPx(),
                                Dp(offsetY).toPx() + Dp(height).toPx()
                            )
                        )
                    } else {
                        drawLine(
                            Color(strokeColor.toULong()),
                            Offset(Dp(offsetX).toPx(), Dp(height).toPx()),
                            Offset(
                                Dp(offsetX).toPx() + Dp(width / 2).toPx(),
                                Dp(offsetY).toPx() + Dp(height).toPx()
                            )
                        )
                        drawLine(
                            Color(strokeColor.toULong()),
                            Offset(
                                Dp(offsetX).toPx() + Dp(width / 2).toPx(),
                                Dp(offsetY).toPx() + Dp(height).toPx()
                            ),
                            Offset(Dp(offsetX).toPx() + Dp(width).toPx(), Dp(height).toPx())
                        )
                    }
                }
            }
        }
        // The drawing is the only effect; Unit fills the Function1 result.
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
