/*
 * Produces a fixed horizontal offset. Whatever argument invoke gets, it returns an IntOffset whose
 * x is offsetDp rounded to the nearest integer and whose y is 0.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import androidx.compose.ui.unit.IntOffset
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import kotlin.math.roundToInt

class DpOffsetFunction(
    offsetDp: Float,
) : Function1<Any?, Any?> {
    /**
     * Starts at 0f; only the non-redirected constructor path copies the argument in.
     */
    var offsetDp: Float = 0f

    init {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(offsetDp))
        } else {
            null
        }
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.offsetDp = offsetDp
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
        // No density conversion happens here. roundToInt rounds halves upward, so 12.5f gives 13
        // and -12.5f gives -12, and a NaN offset throws.
        return IntOffset(offsetDp.roundToInt(), 0)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
