/*
 * Holds a source string, a skin style and a State, and as a one-argument function forwards them
 * with its argument, cast to DisposableEffectScope, to
 * AUSkinWidgetKt.LottiePlayer$lambda$24$lambda$23. The companion's changeQuickRedirect is
 * consulted before construction and before every call.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import androidx.compose.runtime.DisposableEffectScope as m0
import androidx.compose.runtime.State as z3

class `AUSkinWidgetKt$$ExternalSyntheticLambda5`(
    source: String?,
    style: AUSkinStyle?,
    state: z3<*>?
) : Function1<Any?, Any?> {
    @JvmField
    var source: String? = null

    @JvmField
    var style: AUSkinStyle? = null

    @JvmField
    var state: z3<*>? = null

    init {
        // An installed hot patch may take over construction
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(source, style, state))
        } else {
            null
        }
        // Patch constructor code skips the assignments, so all three fields stay null unless the
        // patch fills them.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.source = source
            this.style = style
            this.state = state
        }
    }

    override fun invoke(p1: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // The forward's return value is passed back as is, and a non-null argument of another type
        // throws on the cast.
        return AUSkinWidgetKt.`LottiePlayer$lambda$24$lambda$23`(source, style, state, p1 as m0?)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
