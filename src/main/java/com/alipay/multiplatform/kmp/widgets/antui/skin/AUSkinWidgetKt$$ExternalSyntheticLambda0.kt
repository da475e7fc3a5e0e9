/*
 * Packs a skin style, a modifier, a Lottie callback and two Int values into a two-argument
 * function object that later forwards them, together with a Composer and an Int, to
 * AUSkinWidgetKt.AUSkinLottieView$lambda$18. The class-wide changeQuickRedirect is checked in both
 * the constructor and invoke, so installing it redirects every instance at once.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.multiplatform.kmp.service.lottie.EmbedLottieCallback

class `AUSkinWidgetKt$$ExternalSyntheticLambda0`(
    style: AUSkinStyle?,
    modifier: Modifier?,
    callback: EmbedLottieCallback?,
    changed: Int,
    defaults: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Every field is a public mutable JVM field that is read only when invoke runs, so a value
     * written after construction is what the forward receives.
     */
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
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(style, modifier, callback, changed, defaults))
        } else {
            null
        }
        if (code != null) {
            code.afterSuper(this)
        } else {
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
            // Both call arguments come first, followed by three Any class entries, and the key "1"
            // keeps this call apart from the constructor's "0".
            val os = arrayOf<Any?>(p1, p2, Any::class.java, Any::class.java, Any::class.java)
            val result: PatchProxyResult = PatchProxy.proxy(os, this, redirect, "1")
            if (result.isSupported) {
                return result.result
            }
        }
        return AUSkinWidgetKt.`AUSkinLottieView$lambda$18`(style, modifier, callback, changed, defaults, p1 as Composer?, p2 as Int)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
