/*
 * Holds a no-argument function and a MutableState and, when invoked, passes both to
 * AUSkinWidgetKt.AUSKinTextView_w2IS2RY$lambda$13$lambda$12 and returns its result. The shared
 * changeQuickRedirect can take over construction and each call.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import androidx.compose.runtime.MutableState as r1

class `AUSkinWidgetKt$$ExternalSyntheticLambda9`(
    function: Function0<*>?,
    state: r1<*>?
) : Function0<Any?> {
    @JvmField
    var function: Function0<*>? = null

    @JvmField
    var state: r1<*>? = null

    init {
        // An installed hot patch may take over construction
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(function, state))
        } else {
            null
        }
        // Patch constructor code replaces the assignments, so function and state stay null unless
        // the patch sets them.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.function = function
            this.state = state
        }
    }

    override fun invoke(): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "1", Any::class.java)
            // A supported result is returned directly; otherwise the forward runs.
            if (result.isSupported) {
                return result.result
            }
        }
        // The stored function is handed over as a value and is not called here.
        return AUSkinWidgetKt.`AUSKinTextView_w2IS2RY$lambda$13$lambda$12`(function, state)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
