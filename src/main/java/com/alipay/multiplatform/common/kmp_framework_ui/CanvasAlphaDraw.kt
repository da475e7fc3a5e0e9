package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

/**
 * CanvasAlphaDraw: 以alpha状态的当前值用给定颜色在Canvas上绘制
 */
class CanvasAlphaDraw : Function1<Any?, Any?> {
    @JvmField
    var color: Long = 0L

    @JvmField
    var alpha: x.b1.z3<*>? = null

    constructor(color: Long, alpha: x.b1.z3<*>?) {
        // If 支 is set and the proxy returns a handler, that handler finishes construction and the
        // fields below are never assigned here.
        val redirect = 支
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

    override fun invoke(o: Any?): Any? {
        val redirect = 支
        if (redirect != null) {
            val result = PatchProxy.proxy(o, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val scope = o as x.x1.f_2
        // alpha must be non-null and hold a Number. It is read on every call, so later changes to
        // the state show in the next draw.
        val alphaValue = (alpha!!.getValue() as Number).toFloat()
        x.x1.f_2.V0(scope, this.color, 0L, 0L, alphaValue, null, null, 0, 118, null)
        return Unit
    }

    companion object {
        @JvmField
        var 支: ChangeQuickRedirect? = null
    }
}
