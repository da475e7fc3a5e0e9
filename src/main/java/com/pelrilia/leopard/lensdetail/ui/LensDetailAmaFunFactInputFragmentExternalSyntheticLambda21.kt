/*
 * Wraps a captured fragment as a one-argument function: invoke takes a creator and returns
 * `lambda21$lambda_21` applied to the fragment and that creator. The constructor checks
 * changeQuickRedirect under id "0" and invoke under id "1". When a patch reports isSupported, its
 * result is returned unchanged.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.pelrilia.leopard.component.api.ComponentCreator

class LensDetailAmaFunFactInputFragmentExternalSyntheticLambda21 : Function1<Any?, Any?> {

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

    override fun invoke(creator: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // The creator goes first, followed by Any::class.java for both the parameter type and
            // the return type.
            val result: PatchProxyResult = PatchProxy.proxy(creator, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // The cast needs a non-null ComponentCreator; null or any other type throws here, after
        // the patch check.
        return LensDetailAmaFunFactInputFragment.`lambda21$lambda_21`(fragment, creator as ComponentCreator)
    }

    companion object {
        // Hot-patch redirect, looked up by name by the patch framework
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
