/*
 * Wraps a captured fragment as a no-argument function whose invoke returns `lambda7$lambda_7` for
 * that fragment. When changeQuickRedirect is set, the constructor is checked under id "0" and
 * invoke under id "1". A supported patch result then takes the place of the normal path.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

class LensDetailAmaFunFactInputFragmentExternalSyntheticLambda7 : Function0<Any?> {

    lateinit var fragment: LensDetailAmaFunFactInputFragment

    constructor(fragment: LensDetailAmaFunFactInputFragment) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(fragment))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.fragment = fragment
    }

    override fun invoke(): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "1", Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // Runs when no redirect is set or the patch declines the call; the fragment field must
        // have been assigned by then.
        return LensDetailAmaFunFactInputFragment.`lambda7$lambda_7`(fragment)
    }

    companion object {
        // Hot-patch redirect, looked up by name by the patch framework
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
