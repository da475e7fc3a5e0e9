/*
 * Captures a skin style, a source string and a flag as a no-argument function whose invoke returns
 * whatever AUSkinWidgetKt.LottiePlayer$lambda$21$lambda$20 returns for those three fields. An
 * installed changeQuickRedirect can replace both construction and the call.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

class `AUSkinWidgetKt$$ExternalSyntheticLambda4`(
    style: AUSkinStyle?,
    source: String?,
    flag: Boolean
) : Function0<Any?> {
    @JvmField
    var style: AUSkinStyle? = null

    @JvmField
    var source: String? = null

    @JvmField
    var flag: Boolean = false

    init {
        // An installed hot patch may take over construction
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(style, source, flag))
        } else {
            null
        }
        // Patch constructor code replaces the assignments, leaving style and source null and flag
        // false.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.style = style
            this.source = source
            this.flag = flag
        }
    }

    override fun invoke(): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // With no call arguments, only the instance, the redirect, the key and one Any class
            // entry are passed.
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "1", Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        return AUSkinWidgetKt.`LottiePlayer$lambda$21$lambda$20`(style, source, flag)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
