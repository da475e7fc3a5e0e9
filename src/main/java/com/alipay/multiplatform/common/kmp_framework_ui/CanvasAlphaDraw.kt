/*
 * Fills the draw scope with a rectangle in the stored color, reading the alpha from a State at
 * each invocation so later changes show on the next draw.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.runtime.State as z3

/**
 * CanvasAlphaDraw: 以alpha状态的当前值用给定颜色在Canvas上绘制
 */
class CanvasAlphaDraw : Function1<Any?, Any?> {
    /**
     * Holds raw Color bits, which invoke turns back into a Color through toULong.
     */
    @JvmField
    var color: Long = 0L

    /**
     * Must be non-null and hold a Number by the time invoke runs, or the !! or the cast throws.
     */
    @JvmField
    var alpha: z3<*>? = null

    constructor(color: Long, alpha: z3<*>?) {
        // If changeQuickRedirect is set and the proxy returns a handler, that handler finishes construction and the
        // fields below are never assigned here.
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(color, alpha))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.color = color
        this.alpha = alpha
    }

    /**
     * A supported PatchProxy result replaces the draw entirely, and nothing is painted here.
     */
    override fun invoke(o: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(o, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val scope = o as DrawScope
        val alphaValue = (alpha!!.value as Number).toFloat()
        // Without topLeft or size, drawRect covers the scope's whole area from the origin.
        scope.drawRect(Color(this.color.toULong()), alpha = alphaValue)
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
