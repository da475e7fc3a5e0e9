package com.alipay.multiplatform.kmp.widgets.antui.skin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.multiplatform.kmp.service.lottie.EmbedLottieCallback

/**
 * Captures six values of one LottiePlayer call. Invoking it with a Composer and an Int forwards
 * all eight to LottiePlayer$lambda$25.
 */
class `AUSkinWidgetKt$$ExternalSyntheticLambda6`(
    source: String?,
    style: AUSkinStyle?,
    modifier: Modifier?,
    callback: EmbedLottieCallback?,
    changed: Int,
    defaults: Int
) : Function2<Any?, Any?, Any?> {
    @JvmField
    var `f$0`: String? = null

    @JvmField
    var `f$1`: AUSkinStyle? = null

    @JvmField
    var `f$2`: Modifier? = null

    @JvmField
    var `f$3`: EmbedLottieCallback? = null

    @JvmField
    var `f$4`: Int = 0

    @JvmField
    var `f$5`: Int = 0

    init {
        // An installed hot patch may take over construction
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            // The array keeps constructor order, source first, so a patch sees the same positions
            // as the fields f$0 to f$5.
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(source, style, modifier, callback, changed, defaults))
        } else {
            null
        }
        if (code != null) {
            code.afterSuper(this)
        } else {
            `f$0` = source
            `f$1` = style
            `f$2` = modifier
            `f$3` = callback
            `f$4` = changed
            `f$5` = defaults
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
        // p2 must be a non-null Int; otherwise the cast throws before the target runs.
        return AUSkinWidgetKt.`LottiePlayer$lambda$25`(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, p1 as Composer?, p2 as Int)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
