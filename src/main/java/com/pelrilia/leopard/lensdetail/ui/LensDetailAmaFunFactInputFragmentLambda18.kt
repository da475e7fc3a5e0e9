/*
 * Wraps a LensDetailAmaFunFactInputFragment as a no-argument function. Each invoke returns
 * LensDetailAmaFunFactInputFragment.provideValue(fragment), unless a supported patchRedirect
 * result is returned instead.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

class LensDetailAmaFunFactInputFragmentLambda18 : Function0<Any?>{
    lateinit var fragment: LensDetailAmaFunFactInputFragment

    constructor(fragment: LensDetailAmaFunFactInputFragment) {
        val redirect = patchRedirect
        if (redirect != null) {
            val fc: ConstructorCode? = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(fragment))
            // When the redirect returns a ConstructorCode, only afterSuper runs and the fragment
            // field is never set.
            if (fc != null) {
                fc.afterSuper(this)
                return
            }
        }
        this.fragment = fragment
    }

    override fun invoke(): Any? {
        val redirect = patchRedirect
        if (redirect != null) {
            // A supported result is returned as is, possibly null. Otherwise provideValue is
            // called again on each invoke, with nothing cached here.
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "1", Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val _this = this.fragment
        return LensDetailAmaFunFactInputFragment.provideValue(_this)
    }

    companion object {
        // Hot-patch hook; when set, calls may be served by a patch instead.
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
