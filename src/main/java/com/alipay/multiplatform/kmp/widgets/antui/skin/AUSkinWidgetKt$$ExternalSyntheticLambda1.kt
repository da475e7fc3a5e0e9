/*
 * Holds a list, an index and a MutableState and, as a one-argument function, forwards them with
 * its argument to AUSkinWidgetKt.AUSKinBaseModify_oSjs1mQ$lambda$6$lambda$5. A non-null
 * changeQuickRedirect on the companion intercepts construction and each invoke for all instances.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import androidx.compose.runtime.MutableState as r1
import drawscope.f_2

class `AUSkinWidgetKt$$ExternalSyntheticLambda1`(
    list: List<*>?,
    index: Int,
    state: r1<*>?
) : Function1<Any?, Any?> {
    @JvmField
    var list: List<*>? = null

    @JvmField
    var index: Int = 0

    @JvmField
    var state: r1<*>? = null

    init {
        // An installed hot patch may take over construction
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(list, index, state))
        } else {
            null
        }
        // Constructor code from a patch replaces the field assignments, leaving list and state null
        // and index zero.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.list = list
            this.index = index
            this.state = state
        }
    }

    override fun invoke(p1: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // When the proxy result reports isSupported, its value is returned unchanged.
            // Otherwise control falls through to the forward below, so an installed redirect that
            // declines still runs the normal path.
            val result: PatchProxyResult = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // The cast accepts null, but an argument of any other type throws before the forward runs.
        return AUSkinWidgetKt.`AUSKinBaseModify_oSjs1mQ$lambda$6$lambda$5`(list, index, state, p1 as f_2?)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
