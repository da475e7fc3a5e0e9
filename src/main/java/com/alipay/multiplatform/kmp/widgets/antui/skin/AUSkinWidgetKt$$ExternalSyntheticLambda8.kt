/*
 * Keeps an AUSkinViewModelStoreOwner and, as a one-argument function, forwards it with its
 * argument cast to DisposableEffectScope to
 * AUSkinWidgetKt.rememberViewModelStoreOwner$lambda$29$lambda$28, returning that call's result.
 * The companion's changeQuickRedirect may replace construction or the call for every instance.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import androidx.compose.runtime.DisposableEffectScope as m0

class `AUSkinWidgetKt$$ExternalSyntheticLambda8`(owner: AUSkinViewModelStoreOwner?) : Function1<Any?, Any?> {
    /**
     * The field is public and mutable, so the target receives the owner held at invoke time, not
     * necessarily the one passed to the constructor.
     */
    @JvmField
    var owner: AUSkinViewModelStoreOwner? = null

    init {
        // An installed hot patch may take over construction
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(owner))
        } else {
            null
        }
        // Patch constructor code replaces the assignment, leaving owner null unless the patch sets
        // it.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.owner = owner
        }
    }

    override fun invoke(p1: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // A supported proxy result is returned in place of the forward.
            val result: PatchProxyResult = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        return AUSkinWidgetKt.`rememberViewModelStoreOwner$lambda$29$lambda$28`(owner, p1 as m0?)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
