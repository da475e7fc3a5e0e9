/*
 * Draws a rounded bubble with a triangle pointer as a one-argument canvas block. All geometry is
 * built in invoke: the sizes go through scope.y0, the body is shrunk by half a pointer width on
 * the side named by location, and then rectPath receives its corner points and four 90-degree arcs
 * in turn. The triangle for the chosen location is built at the point where that edge is reached.
 * Finally rectPath and trianglePath are passed to x.v1.m1.f, and rectPath is filled with color;
 * changeQuickRedirect can replace both construction and drawing.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUTriangleLocation
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUTrianglePath
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.TriangleLocation

/**
 * Canvas draw block for a rounded bubble whose outline carries a triangle pointer at [location].
 */
class DrawTriangleBubble(
    color: Long,
    triangleSize: Float,
    offsetX: Float,
    offsetY: Float,
    location: TriangleLocation?,
    cornerRadius: Float,
    startInset: Float,
    endInset: Float
) : (Any?) -> Any? {
    @JvmField
    var color: Long = 0L

    @JvmField
    var triangleSize: Float = 0f

    @JvmField
    var offsetX: Float = 0f

    @JvmField
    var offsetY: Float = 0f

    @JvmField
    var location: TriangleLocation? = null

    @JvmField
    var cornerRadius: Float = 0f

    @JvmField
    var startInset: Float = 0f

    @JvmField
    var endInset: Float = 0f

    /**
     * Only the branch without a ConstructorCode copies the arguments; when PatchProxy returns one,
     * this block only passes the instance to afterSuper, and the fields keep their initializer
     * values as far as this code goes.
     */
    init {
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(
                redirect, "0",
                arrayOf<Any?>(color, triangleSize, offsetX, offsetY, location, cornerRadius, startInset, endInset)
            )
        } else {
            null
        }
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.color = color
            this.triangleSize = triangleSize
            this.offsetX = offsetX
            this.offsetY = offsetY
            this.location = location
            this.cornerRadius = cornerRadius
            this.startInset = startInset
            this.endInset = endInset
        }
    }

    /**
     * A supported proxy result short-circuits drawing; otherwise p1 must be the drawing scope, or
     * the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val scope = p1 as x.x1.f_2
        var trianglePath = x.v1.r.a()
        val rectPath = x.v1.r.a()
        // The scaled size is multiplied by 1.414, roughly the square root of two; a scaled size of
        // 10 yields a pointer width of 14.14 and a half-width of 7.07.
        val triangleWidth = scope.y0(triangleSize) * 1.414f
        var baseX = scope.y0(offsetX)
        var baseY = scope.y0(offsetY)
        var addX = 0f
        var addY = 0f
        // Shrink the bubble body so that the pointer fits into the given size
        when (location) {
            // With half-width 7.07 and a scaled offsetX of 100, Start gives addX = 7.07 and baseX
            // = 92.93, so the body spans x from 7.07 to layoutRight = 100. End gives baseX = 92.93
            // with addX = 0, so the body ends 7.07 short of the full width. The top and bottom
            // cases work the same way along y.
            TriangleLocation.Start -> {
                addX = triangleWidth / 2
                baseX -= addX
            }
            TriangleLocation.End -> {
                baseX -= triangleWidth / 2
            }
            TriangleLocation.TopStart, TriangleLocation.TopCenter, TriangleLocation.TopEnd -> {
                addY = triangleWidth / 2
                baseY -= addY
            }
            TriangleLocation.BottomStart, TriangleLocation.BottomCenter, TriangleLocation.BottomEnd -> {
                baseY -= triangleWidth / 2
            }
            else -> {}
        }
        // layoutRight and layoutBottom are the body's right and bottom edges. triangleStart and
        // triangleEnd are the insets measured from those edges, shifted by addX so they stay
        // relative to the shrunken body.
        val radius = scope.y0(cornerRadius)
        val triangleStart = scope.y0(startInset) + addX
        val layoutRight = baseX + addX
        val triangleEnd = layoutRight - scope.y0(endInset)
        val layoutBottom = addY + baseY
        val arcStartX = addX + radius

        // The outline starts one radius to the right of the body's top-left corner, at the top
        // edge addY.
        rectPath.h(arcStartX, addY)

        // Offsets are packed as x in the high 32 bits and y in the low 32 bits
        when (location) {
            // TopStart centres the pointer on triangleStart: it starts half a width to the left of
            // it at y = 0, and its height is half its width.
            TriangleLocation.TopStart -> {
                trianglePath = AUTrianglePath(
                    x.u1.e_2.e((java.lang.Float.floatToRawIntBits(triangleStart - triangleWidth / 2).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(0f).toLong() and 0xffffffffL)),
                    triangleWidth,
                    triangleWidth / 2,
                    AUTriangleLocation.Top
                )
            }
            // baseX / 2 + addX is the body's horizontal centre; with scaled offsetX 100, offsetY
            // 40 and width 14.14, addY = 7.07, and the pointer spans x 42.93 to 57.07 above a body
            // from y 7.07 to 40.
            TriangleLocation.TopCenter -> {
                trianglePath = AUTrianglePath(
                    x.u1.e_2.e((java.lang.Float.floatToRawIntBits(baseX / 2 - triangleWidth / 2 + addX).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(0f).toLong() and 0xffffffffL)),
                    triangleWidth,
                    triangleWidth / 2,
                    AUTriangleLocation.Top
                )
            }
            TriangleLocation.TopEnd -> {
                trianglePath = AUTrianglePath(
                    x.u1.e_2.e((java.lang.Float.floatToRawIntBits(triangleEnd - triangleWidth / 2).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(0f).toLong() and 0xffffffffL)),
                    triangleWidth,
                    triangleWidth / 2,
                    AUTriangleLocation.Top
                )
            }
            else -> {}
        }

        // Each corner arc uses a square of side 2 * radius inside the body, with start angles 270,
        // 0, 90 and 180 and a sweep of 90 each, matching the order of the points passed to
        // rectPath.
        rectPath.r(layoutRight - radius, addY)
        val diameter = 2 * radius
        val arcLeft = layoutRight - diameter
        val topArcBottom = addY + diameter
        rectPath.c(x.u1.g(arcLeft, addY, layoutRight, topArcBottom), 270f, 90f, false)

        // The side pointer's low half is baseY / 2 + addY - triangleWidth / 2, which centres it
        // vertically; its high half is layoutRight, so it starts at the body's right edge. Side
        // pointers use the full width for both size arguments, unlike the half-height top and
        // bottom ones.
        if (location == TriangleLocation.End) {
            trianglePath = AUTrianglePath(
                x.u1.e_2.e((java.lang.Float.floatToRawIntBits(baseY / 2 + addY - triangleWidth / 2).toLong() and 0xffffffffL) or (java.lang.Float.floatToRawIntBits(layoutRight).toLong() shl 32)),
                triangleWidth,
                triangleWidth,
                AUTriangleLocation.Right
            )
        }

        rectPath.r(layoutRight, layoutBottom - radius)
        val bottomArcTop = layoutBottom - diameter
        rectPath.c(x.u1.g(arcLeft, bottomArcTop, layoutRight, layoutBottom), 0f, 90f, false)

        // For bottom locations addY is 0 and baseY has already been reduced, so baseY equals
        // layoutBottom and the pointer starts on the body's bottom edge.
        if (location == TriangleLocation.BottomStart) {
            trianglePath = AUTrianglePath(
                x.u1.e_2.e((java.lang.Float.floatToRawIntBits(triangleStart - triangleWidth / 2).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(baseY).toLong() and 0xffffffffL)),
                triangleWidth,
                triangleWidth / 2,
                AUTriangleLocation.Bottom
            )
        }
        if (location == TriangleLocation.BottomCenter) {
            trianglePath = AUTrianglePath(
                x.u1.e_2.e((java.lang.Float.floatToRawIntBits(baseX / 2 - triangleWidth / 2 + addX).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(baseY).toLong() and 0xffffffffL)),
                triangleWidth,
                triangleWidth / 2,
                AUTriangleLocation.Bottom
            )
        }
        if (location == TriangleLocation.BottomEnd) {
            trianglePath = AUTrianglePath(
                x.u1.e_2.e((java.lang.Float.floatToRawIntBits(triangleEnd - triangleWidth / 2).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(baseY).toLong() and 0xffffffffL)),
                triangleWidth,
                triangleWidth / 2,
                AUTriangleLocation.Bottom
            )
        }

        rectPath.r(arcStartX, layoutBottom)
        val arcRight = addX + diameter
        rectPath.c(x.u1.g(addX, bottomArcTop, arcRight, layoutBottom), 90f, 90f, false)

        // Start places the pointer at x = 0, inside the addX margin reserved for it, vertically
        // centred like End.
        if (location == TriangleLocation.Start) {
            trianglePath = AUTrianglePath(
                x.u1.e_2.e((java.lang.Float.floatToRawIntBits(0f).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(baseY / 2 + addY - triangleWidth / 2).toLong() and 0xffffffffL)),
                triangleWidth,
                triangleWidth,
                AUTriangleLocation.Left
            )
        }

        rectPath.r(addX, addY + radius)
        rectPath.c(x.u1.g(addX, addY, arcRight, topArcBottom), 180f, 90f, false)
        rectPath.close()

        // Only rectPath is filled below, so drawing shows the pointer only through whatever
        // x.v1.m1.f does with the two paths.
        x.v1.m1.f(rectPath, trianglePath, 0L, 2, null)

        x.x1.f_2.c1(scope, rectPath, color, 0f, null, null, 0, 60, null)

        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
