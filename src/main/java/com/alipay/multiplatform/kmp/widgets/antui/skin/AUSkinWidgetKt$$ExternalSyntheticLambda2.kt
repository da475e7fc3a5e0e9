/*
 * Wraps one MutableState as a one-argument function that passes it, with its argument cast to
 * IntSize, to AUSkinWidgetKt.AUSKinBaseModify_oSjs1mQ$lambda$8$lambda$7. Both construction and
 * invoke defer to the companion's changeQuickRedirect when one is installed.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import androidx.compose.runtime.MutableState as r1
import androidx.compose.ui.unit.IntSize as r

class `AUSkinWidgetKt$$ExternalSyntheticLambda2`(state: r1<*>?) : Function1<Any?, Any?> {
    @JvmField
    var state: r1<*>? = null

    init {
        // An installed hot patch may take over construction
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(state))
        } else {
            null
        }
        // Patch constructor code replaces the assignment, so state stays null unless the patch sets
        // it.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.state = state
        }
    }

    override fun invoke(p1: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // The single argument is passed directly rather than in an array, together with two
            // Any class entries, and a supported result skips the forward.
            val result: PatchProxyResult = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // A null argument passes the nullable cast, and any other type throws.
        return AUSkinWidgetKt.`AUSKinBaseModify_oSjs1mQ$lambda$8$lambda$7`(state, p1 as r?)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
