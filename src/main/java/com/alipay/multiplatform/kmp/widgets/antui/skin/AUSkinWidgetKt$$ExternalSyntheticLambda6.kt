/*
 * Bundles a source string, a skin style, a modifier, a Lottie callback and two Ints into a
 * two-argument function that forwards them, plus a Composer and an Int, to
 * AUSkinWidgetKt.LottiePlayer$lambda$25. Construction and each invoke first check the class-wide
 * changeQuickRedirect, which every instance shares. They fall back to copying or forwarding the
 * fields only when no patch handles the step. Because the fields are public and mutable, changes
 * made between construction and invoke reach the target.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.multiplatform.kmp.service.lottie.EmbedLottieCallback

class `AUSkinWidgetKt$$ExternalSyntheticLambda6`(
    source: String?,
    style: AUSkinStyle?,
    modifier: Modifier?,
    callback: EmbedLottieCallback?,
    changed: Int,
    defaults: Int
) : Function2<Any?, Any?, Any?> {
    @JvmField
    var source: String? = null

    @JvmField
    var style: AUSkinStyle? = null

    @JvmField
    var modifier: Modifier? = null

    @JvmField
    var callback: EmbedLottieCallback? = null

    @JvmField
    var changed: Int = 0

    @JvmField
    var defaults: Int = 0

    init {
        // An installed hot patch may take over construction
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            // The array keeps constructor order, source first, so a patch sees the same positions
            // as the fields source to defaults.
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(source, style, modifier, callback, changed, defaults))
        } else {
            null
        }
        // Patch constructor code skips every assignment, leaving source, style, modifier and
        // callback null and both Ints 0.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.source = source
            this.style = style
            this.modifier = modifier
            this.callback = callback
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
        // Fields are passed in the target's order, source before style, and a p2 that is null or
        // not an Int throws.
        return AUSkinWidgetKt.`LottiePlayer$lambda$25`(source, style, modifier, callback, changed, defaults, p1 as Composer?, p2 as Int)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
