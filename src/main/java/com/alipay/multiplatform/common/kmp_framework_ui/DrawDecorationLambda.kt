/*
 * Implements a one-argument function object that draws one of three decorations, chosen by the
 * mode fixed at construction. Both the constructor and invoke first read the static
 * changeQuickRedirect; when it is set, PatchProxy may supply the field values or the whole result,
 * and the local code runs only otherwise. Mode 0 plots three points on the horizontal midline,
 * mode 1 calls Z0 on the content scope and then V0 with color, and any other mode strokes a
 * segment down the left edge.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

/**
 * Draw blocks selected by [mode]: 0 draws three points across the middle, 1 draws the content
 * and covers it with [color], any other value draws a dashed vertical line at the left edge.
 */
class DrawDecorationLambda(
    color: Long,
    mode: Int
) : (Any?) -> Any? {
    @JvmField
    val mode: Int

    @JvmField
    val color: Long

    /**
     * When a redirect is installed and PatchProxy returns a ConstructorCode, mode is read from
     * field value 0 and color from field value 1, the reverse of the argument array (color, mode),
     * and afterSuper then receives the instance; otherwise the arguments are stored as given.
     */
    init {
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(color, mode))
        } else {
            null
        }
        if (code != null) {
            this.mode = code.getFieldValue(0) as Int
            this.color = code.getFieldValue(1) as Long
            code.afterSuper(this)
        } else {
            this.mode = mode
            this.color = color
        }
    }

    /**
     * A supported proxy result is returned as is; otherwise p1 is cast to the receiver type of the
     * chosen mode, so a receiver of another type throws ClassCastException, and every drawing
     * branch returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        if (mode != 0) {
            if (mode == 1) {
                val contentScope = p1 as x.x1.c_2
                // Z0 is invoked before V0 receives color, so V0's drawing is issued after whatever
                // Z0 emits; swapping the two calls changes which one ends up on top.
                contentScope.Z0()
                x.x1.f_2.V0(contentScope, color, 0L, 0L, 0f, null, null, 0, 126, null)
                return Unit
            } else {
                val scope = p1 as x.x1.f_2
                val start = x.u1.e_2.e(0L)
                // Keeps only the low 32 bits of scope.d() and reads them as a float; for a packed
                // value 0x43480000_42C80000 this gives 100f.
                val height = java.lang.Float.intBitsToFloat((scope.d() and 4294967295L).toInt())
                // The end point packs 0f into the high half and height into the low half, while
                // start is built from all-zero bits, so the segment runs from the corner straight
                // down to y = height at x = 0.
                val end = x.u1.e_2.e(java.lang.Float.floatToRawIntBits(height).toLong() and 4294967295L or (java.lang.Float.floatToRawIntBits(0f).toLong() shl 32))
                val cap = x.v1.f2.b.a()
                val pathEffect = x.v1.n1.a.c(floatArrayOf(8f, 2f), 0f)
                x.x1.f_2.Q(scope, color, start, end, 1f, cap, pathEffect, 0f, null, 0, 448, null)
                return Unit
            }
        } else {
            val offsets = arrayOfNulls<x.u1.e_2>(3)
            val scope = p1 as x.x1.f_2
            // The size is packed as width in the high 32 bits and height in the low 32 bits
            val width = java.lang.Float.intBitsToFloat((scope.d() shr 32).toInt())
            val height = java.lang.Float.intBitsToFloat((scope.d() and 4294967295L).toInt())
            // All three points share y = height / 2 and sit at 0.6, 1.0 and 1.4 times width / 2;
            // for width 200 that gives x = 60, 100 and 140, i.e. 40 either side of the centre.
            offsets[0] = x.u1.e_2.d(x.u1.e_2.e(java.lang.Float.floatToRawIntBits((width / 2) - (0.4f * (width / 2))).toLong() shl 32 or (java.lang.Float.floatToRawIntBits(height / 2).toLong() and 4294967295L)))
            offsets[1] = x.u1.e_2.d(x.u1.e_2.e(java.lang.Float.floatToRawIntBits(width / 2).toLong() shl 32 or (java.lang.Float.floatToRawIntBits(height / 2).toLong() and 4294967295L)))
            offsets[2] = x.u1.e_2.d(x.u1.e_2.e(java.lang.Float.floatToRawIntBits((width / 2) + (0.4f * (width / 2))).toLong() shl 32 or (java.lang.Float.floatToRawIntBits(height / 2).toLong() and 4294967295L)))
            val list = listOf(offsets[0], offsets[1], offsets[2])
            val pointMode = x.v1.r1.a.b()
            val stroke = scope.y0(x.o3.h.g(1.5f))
            val cap = x.v1.f2.b.b()
            x.x1.f_2.n0(scope, list, pointMode, color, stroke, cap, null, 0f, null, 0, 480, null)
            return Unit
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
