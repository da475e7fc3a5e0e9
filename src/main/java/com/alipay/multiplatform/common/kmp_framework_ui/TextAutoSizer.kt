/*
 * Runs on a layout result and does exactly one of two things. If the text needs more height than
 * its lines allow and the size passes the minSize check, it shrinks fontSizeState proportionally
 * and returns. Otherwise it sets overflowState to true and forwards the result to onLayout. The
 * shrink path leaves overflowState and onLayout untouched.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import kotlin.math.max

class TextAutoSizer(
    maxLines: Int,
    minSize: Float,
    maxSize: Float,
    onLayout: ((x.x2.q0) -> Unit)?,
    fontSizeState: x.b1.r1<x.o3.h>,
    overflowState: x.b1.r1<Boolean>
) : Function1<Any?, Any?> {
    @JvmField
    var maxLines: Int = 0

    @JvmField
    var minSize: Float = 0f

    @JvmField
    var maxSize: Float = 0f

    @JvmField
    var onLayout: ((x.x2.q0) -> Unit)? = null

    lateinit var fontSizeState: x.b1.r1<x.o3.h>

    lateinit var overflowState: x.b1.r1<Boolean>

    /**
     * Constructor parameters shadow the fields inside init. On the patched path nothing is
     * assigned here, and both lateinit states throw if read before they are set.
     */
    init {
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(
                redirect, "0",
                arrayOf<Any?>(maxLines, minSize, maxSize, onLayout, fontSizeState, overflowState)
            )
        } else {
            null
        }
        if (code != null) {
            // A hot patch took over construction.
            code.afterSuper(this)
        } else {
            this.maxLines = maxLines
            this.minSize = minSize
            this.maxSize = maxSize
            this.onLayout = onLayout
            this.fontSizeState = fontSizeState
            this.overflowState = overflowState
        }
    }

    override fun invoke(o: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(o, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val r = o as x.x2.q0
        val res = r.x()
        val heightPerLine = res.F()
        // A maxLines of 0 or less counts as 1, so the division below never uses a zero divisor.
        val actualLines = max(1, maxLines)
        // Splits res.x() across actualLines. For example, 120 over 3 lines gives 40, which is then
        // compared with heightPerLine.
        val expectedHeight = res.x() / actualLines

        // Shrink the font size in proportion while the text overflows and the size is above the minimum.
        if (expectedHeight > 0 && heightPerLine > 0 && expectedHeight > heightPerLine &&
            x.o3.h.f(fontSizeState.value.l(), minSize) > 0
        ) {
            // Multiplies the current size by heightPerLine / expectedHeight, then clamps the
            // result to minSize..maxSize. A size of 20 and a ratio of 0.75 give 15, which is kept
            // when the bounds are 12 and 24.
            fontSizeState.value = x.o3.h.d(
                x.o3.h.d(x.o3.h.g(fontSizeState.value.l() * (heightPerLine / expectedHeight)))
                    .coerceIn(x.o3.h.d(minSize), x.o3.h.d(maxSize)).l()
            )
            return Unit
        }
        // Reached when either height is not positive, when no shrink is needed, or when the
        // x.o3.h.f check against minSize is not above 0. This method only ever writes true to
        // overflowState, and a null onLayout is skipped.
        overflowState.value = true
        onLayout?.invoke(r)
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
