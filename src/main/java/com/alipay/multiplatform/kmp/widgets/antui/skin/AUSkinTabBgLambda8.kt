/*
 * Holds an r1 state and forwards it, together with the r value it receives, to
 * maskBottomViewLambda50, returning that function's result. A supported PatchProxy result
 * short-circuits both construction and the call.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import androidx.compose.runtime.MutableState as r1
import androidx.compose.ui.unit.IntSize as r

class AUSkinTabBgLambda8 : Function1<Any?, Any?> {
    companion object {
        /** Set by the hot-patch framework to redirect calls. */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var state: r1<*>

    constructor(state: r1<*>) {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(state))
        } else {
            null
        }
        // A hot patch may take over the construction
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.state = state
        }
    }

    override fun invoke(p1: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // p1 is cast to the non-null type r, so a null or mismatched p1 throws before
        // maskBottomViewLambda50 runs.
        return maskBottomViewLambda50(state, p1 as r)
    }
}
