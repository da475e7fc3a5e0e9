/*
 * Draws a triangle twice from the same scaled geometry: first fillColor is sent through c1, then
 * strokeColor through c1 with a style object from x.x1.k. variant chooses the AUTriangleLocation
 * given to AUTrianglePath, Bottom for any non-zero value and Top for zero. The two branches are
 * otherwise identical, and changeQuickRedirect can replace both construction and drawing.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUTriangleLocation
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUTrianglePath

/**
 * Draws a filled triangle and then its outline; a non-zero [variant] points it down, zero points it up.
 */
class DrawTriangleShapeLambda(
    startX: Float,
    startY: Float,
    width: Float,
    height: Float,
    fillColor: Long,
    strokeColor: Long,
    variant: Int
) : (Any?) -> Any? {
    @JvmField
    val variant: Int

    @JvmField
    val startX: Float

    @JvmField
    val startY: Float

    @JvmField
    val width: Float

    @JvmField
    val height: Float

    @JvmField
    val fillColor: Long

    @JvmField
    val strokeColor: Long

    /**
     * With a ConstructorCode, variant is field value 0, and startX through strokeColor are field
     * values 1 to 6, while the argument array starts with startX and puts variant last. The fields
     * must be read with these indices.
     */
    init {
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(
                redirect, "0",
                arrayOf<Any?>(startX, startY, width, height, fillColor, strokeColor, variant)
            )
        } else {
            null
        }
        if (code != null) {
            this.variant = code.getFieldValue(0) as Int
            this.startX = code.getFieldValue(1) as Float
            this.startY = code.getFieldValue(2) as Float
            this.width = code.getFieldValue(3) as Float
            this.height = code.getFieldValue(4) as Float
            this.fillColor = code.getFieldValue(5) as Long
            this.strokeColor = code.getFieldValue(6) as Long
            code.afterSuper(this)
        } else {
            this.variant = variant
            this.startX = startX
            this.startY = startY
            this.width = width
            this.height = height
            this.fillColor = fillColor
            this.strokeColor = strokeColor
        }
    }

    /**
     * A supported proxy result is returned instead of drawing; otherwise p1 must be the drawing
     * scope or the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        if (variant != 0) {
            val scope = p1 as x.x1.f_2
            // startX goes into the high 32 bits and startY into the low 32. The mask stops y from
            // sign-extending over x: -1f has raw bits 0xBF800000, and without the mask toLong
            // would turn the upper half into ones.
            val layer = AUTrianglePath(
                x.u1.e_2.e(java.lang.Float.floatToRawIntBits(scope.y0(startX)).toLong() shl 32 or (java.lang.Float.floatToRawIntBits(scope.y0(startY)).toLong() and 4294967295L)),
                scope.y0(width),
                scope.y0(height),
                AUTriangleLocation.Bottom
            )
            // close is called on the fill path before it is passed to c1.
            layer.close()
            x.x1.f_2.c1(scope, layer, fillColor, 0f, null, null, 0, 60, null)
            // A second path with the same arguments is built for the outline instead of reusing
            // layer, so the strokeColor call receives a path on which close has not been called.
            val path = AUTrianglePath(
                x.u1.e_2.e(java.lang.Float.floatToRawIntBits(scope.y0(startX)).toLong() shl 32 or (java.lang.Float.floatToRawIntBits(scope.y0(startY)).toLong() and 4294967295L)),
                scope.y0(width),
                scope.y0(height),
                AUTriangleLocation.Bottom
            )
            val style = x.x1.k(0f, 0f, 0, 0, null, 31, null)
            x.x1.f_2.c1(scope, path, strokeColor, 0f, style, null, 0, 52, null)
            return Unit
        } else {
            // Zero is the only variant value that reaches this branch; negative values take the
            // Bottom branch above.
            val scope = p1 as x.x1.f_2
            val layer = AUTrianglePath(
                x.u1.e_2.e(java.lang.Float.floatToRawIntBits(scope.y0(startX)).toLong() shl 32 or (java.lang.Float.floatToRawIntBits(scope.y0(startY)).toLong() and 4294967295L)),
                scope.y0(width),
                scope.y0(height),
                AUTriangleLocation.Top
            )
            layer.close()
            x.x1.f_2.c1(scope, layer, fillColor, 0f, null, null, 0, 60, null)
            val path = AUTrianglePath(
                x.u1.e_2.e(java.lang.Float.floatToRawIntBits(scope.y0(startX)).toLong() shl 32 or (java.lang.Float.floatToRawIntBits(scope.y0(startY)).toLong() and 4294967295L)),
                scope.y0(width),
                scope.y0(height),
                AUTriangleLocation.Top
            )
            val style = x.x1.k(0f, 0f, 0, 0, null, 31, null)
            x.x1.f_2.c1(scope, path, strokeColor, 0f, style, null, 0, 52, null)
            return Unit
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
