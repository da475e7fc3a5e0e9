/*
 * Captures a skin token, a modifier, an alignment of type h and two Ints as a two-argument
 * function that forwards them with a Composer and an Int to
 * AUSkinWidgetKt.AUSkinImageView$lambda$15. The shared changeQuickRedirect may intercept
 * construction and each call.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import x.j2.h

class `AUSkinWidgetKt$$ExternalSyntheticLambda7`(
    token: AUSkinToken?,
    modifier: Modifier?,
    alignment: h?,
    changed: Int,
    defaults: Int
) : Function2<Any?, Any?, Any?> {
    @JvmField
    var token: AUSkinToken? = null

    @JvmField
    var modifier: Modifier? = null

    @JvmField
    var alignment: h? = null

    @JvmField
    var changed: Int = 0

    @JvmField
    var defaults: Int = 0

    init {
        // An installed hot patch may take over construction
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(token, modifier, alignment, changed, defaults))
        } else {
            null
        }
        // Without patch constructor code, all five fields are copied from the arguments. With it,
        // they remain null or 0 unless the patch sets them.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.token = token
            this.modifier = modifier
            this.alignment = alignment
            this.changed = changed
            this.defaults = defaults
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val os = arrayOf<Any?>(p1, p2, Any::class.java, Any::class.java, Any::class.java)
            val result: PatchProxyResult = PatchProxy.proxy(os, this, redirect, "1")
            if (result.isSupported) {
                return result.result
            }
        }
        // The result is whatever the target returns. p1 may be null, but p2 must be a non-null Int
        // or the cast throws: for example, 1 passes and null fails.
        return AUSkinWidgetKt.`AUSkinImageView$lambda$15`(token, modifier, alignment, changed, defaults, p1 as Composer?, p2 as Int)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
