/*
 * Function object whose behaviour depends on mode. A nonzero mode casts the argument to x.x1.c_2,
 * calls Z0, and then makes one E0 call built from content, widthFraction and the two halves of
 * d(). Mode 0 casts the argument to Boolean and returns a new PullToRefreshStateImpl. The same
 * fields therefore hold different types per mode: content must be an x.g0.k for a nonzero mode and
 * a Function0 for mode 0, or the casts throw ClassCastException.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.multiplatform.kmp.widgets.antui.load.internal.PullToRefreshStateImpl
import com.alipay.multiplatform.kmp.widgets.antui.text.internal.indicatorThickness

class ModeSwitchDrawer(
    widthFraction: Float,
    content: Any?,
    mode: Int
) : Function1<Any?, Any?> {
    @JvmField
    val mode: Int

    @JvmField
    val widthFraction: Float

    @JvmField
    val content: Any?

    init {
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(widthFraction, content, mode))
        } else {
            null
        }
        // The fields are val and must be assigned exactly once. On the patched path they are read
        // from the patch's slots 0, 1 and 2 before afterSuper runs.
        if (code != null) {
            // A hot patch supplies the field values.
            this.mode = code.getFieldValue(0) as Int
            this.widthFraction = code.getFieldValue(1) as Float
            this.content = code.getFieldValue(2)
            code.afterSuper(this)
        } else {
            this.mode = mode
            this.widthFraction = widthFraction
            this.content = content
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(o, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val content = this.content
        val widthFraction = this.widthFraction
        if (mode != 0) {
            // Draws the content, then a line along its bottom edge.
            val d = o as x.x1.c_2
            val defaultThickness = indicatorThickness
            d.Z0()
            // Returns Unit before E0 whenever x.o3.h.i holds for widthFraction and x.o3.h.c.a().
            // Z0 has already been called by then.
            if (x.o3.h.i(widthFraction, x.o3.h.c.a())) return Unit
            // Scales d.c() by widthFraction, so 0.5 times 8 gives 4. The same w is later passed as
            // the last E0 argument.
            val w = widthFraction * d.c()
            // y sits w / 2 below the float in the low half of d.d(). A low half of 50 and a w of 4
            // give 48.
            val y = Float.fromBits((d.d() and 0xffffffffL).toInt()) - w / 2
            // Each point packs the x float bits in the high word and the y bits in the low word.
            // Masking with 0xffffffff keeps the low word from sign-extending over the high one.
            // The start x is 0 and the end x is the float in the high half of d.d(), so both
            // points share the same y.
            d.E0(
                (content as x.g0.k).a(),
                x.u1.e_2.e((0f.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)),
                x.u1.e_2.e(
                    (Float.fromBits((d.d() shr 32).toInt()).toRawBits().toLong() shl 32)
                            or (0xffffffffL and y.toRawBits().toLong())
                ),
                w
            )
            return Unit
        }
        // Only mode 0 reaches here. o must be a Boolean and content a Function0, or the casts
        // throw.
        val booleanValue = o as Boolean
        return PullToRefreshStateImpl(booleanValue, widthFraction, content as Function0<Unit>)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
