/*
 * Holds an r1 state. When called with a Float, it passes both to aUSkinTabBgViewInternalLambda25
 * and returns Unit, unless a supported PatchProxy result is returned first.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import androidx.compose.runtime.MutableState as r1

class AUSkinTabBgLambda3 : Function1<Any?, Any?> {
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
        // p1 must be a boxed Float, and null or any other type throws here. Whatever
        // aUSkinTabBgViewInternalLambda25 returns is dropped in favour of Unit.
        aUSkinTabBgViewInternalLambda25(state, p1 as Float)
        return Unit
    }
}
