/*
 * Draw callback that paints one filled area in [color] sized from [heightDp], then calls
 * scope.Z0(). Both the constructor and invoke first check the companion's changeQuickRedirect
 * through PatchProxy, and when it answers, its values or result replace the local ones. Each
 * branch of invoke builds the size by passing heightDp through scope.y0 and packing the Float bits
 * of both sides into one Long.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

/**
 * Fills a square of [heightDp] on each side with [color], then draws the content on top of it.
 */
class BrushFillDrawer(
    heightDp: Float,
    mode: Int,
    color: Long
) : (Any?) -> Any? {

    @JvmField
    val mode: Int

    @JvmField
    val color: Long

    @JvmField
    val heightDp: Float

    init {
        // When a redirect is installed, PatchProxy gets the arguments in the order heightDp, mode,
        // color, but the field values come back by index as 0 mode, 1 color, 2 heightDp;
        // afterSuper(this) runs only after all three fields are assigned.
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(heightDp, mode, color))
        } else {
            null
        }
        if (code != null) {
            this.mode = code.getFieldValue(0) as Int
            this.color = code.getFieldValue(1) as Long
            this.heightDp = code.getFieldValue(2) as Float
            code.afterSuper(this)
        } else {
            this.mode = mode
            this.color = color
            this.heightDp = heightDp
        }
    }

    override fun invoke(drawScope: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(drawScope, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        if (mode != 0) {
            val scope = drawScope as x.x1.c_2
            val widthPx = scope.y0(heightDp)
            val heightPx = scope.y0(heightDp)
            // Size packs width into the high 32 bits and height into the low 32 bits
            val size = x.u1.a_2.b(
                (widthPx.toRawBits().toLong() shl 32) or (heightPx.toRawBits().toLong() and 0xffffffffL)
            )
            x.x1.f_2.s0(scope, color, 0L, 0L, size, null, 0.0f, null, 0, 246, null)
            scope.Z0()
            return Unit
        }
        val scope = drawScope as x.x1.c_2
        val sizePx = scope.y0(heightDp)
        // This uses the same packing as the other branch, with one value in both halves: for a
        // side of 2.0f (bits 0x40000000) the Long is 0x4000000040000000, and the mask stops sign
        // extension from filling the high 32 bits.
        val size = x.u1.a_2.b(
            (sizePx.toRawBits().toLong() shl 32) or (sizePx.toRawBits().toLong() and 0xffffffffL)
        )
        x.x1.f_2.s0(scope, color, 0L, 0L, size, null, 0.0f, null, 0, 246, null)
        scope.Z0()
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
