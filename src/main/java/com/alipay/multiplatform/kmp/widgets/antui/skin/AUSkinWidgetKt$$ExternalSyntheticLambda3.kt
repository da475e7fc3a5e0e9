/*
 * Stores a skin style, a modifier, an alignment value of type h and two Ints, and as a
 * two-argument function forwards them with a Composer and an Int to
 * AUSkinWidgetKt.AUSkinImageView$lambda$16. The shared changeQuickRedirect may take over
 * construction and each call. Without it, the stored fields decide what the target receives.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import x.j2.h

class `AUSkinWidgetKt$$ExternalSyntheticLambda3`(
    style: AUSkinStyle?,
    modifier: Modifier?,
    alignment: h?,
    changed: Int,
    defaults: Int
) : Function2<Any?, Any?, Any?> {
    @JvmField
    var style: AUSkinStyle? = null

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
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(style, modifier, alignment, changed, defaults))
        } else {
            null
        }
        // With patch constructor code the assignments are skipped, so style, modifier and
        // alignment stay null and both Ints stay 0 unless the patch sets them.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.style = style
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
        // p2 must be a non-null Int: for example 0 passes, while null or a String throws before
        // the target is reached.
        return AUSkinWidgetKt.`AUSkinImageView$lambda$16`(style, modifier, alignment, changed, defaults, p1 as Composer?, p2 as Int)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
