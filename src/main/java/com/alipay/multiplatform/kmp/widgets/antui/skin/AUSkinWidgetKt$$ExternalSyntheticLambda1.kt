package com.alipay.multiplatform.kmp.widgets.antui.skin

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import androidx.compose.runtime.MutableState as r1
import drawscope.f_2

/**
 * Captures a list, an index and a state. Invoking it forwards them with p1 to
 * AUSKinBaseModify_oSjs1mQ$lambda$6$lambda$5.
 */
class `AUSkinWidgetKt$$ExternalSyntheticLambda1`(
    list: List<*>?,
    index: Int,
    state: r1<*>?
) : Function1<Any?, Any?> {
    @JvmField
    var `f$0`: List<*>? = null

    @JvmField
    var `f$1`: Int = 0

    @JvmField
    var `f$2`: r1<*>? = null

    init {
        // An installed hot patch may take over construction
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(list, index, state))
        } else {
            null
        }
        // Constructor code from a patch replaces the field assignments, leaving f$0 and f$2 null
        // and f$1 zero.
        if (code != null) {
            code.afterSuper(this)
        } else {
            `f$0` = list
            `f$1` = index
            `f$2` = state
        }
    }

    override fun invoke(p1: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // A supported result is returned as is, and the forward below is skipped.
            val result: PatchProxyResult = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        return AUSkinWidgetKt.`AUSKinBaseModify_oSjs1mQ$lambda$6$lambda$5`(`f$0`, `f$1`, `f$2`, p1 as f_2?)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
