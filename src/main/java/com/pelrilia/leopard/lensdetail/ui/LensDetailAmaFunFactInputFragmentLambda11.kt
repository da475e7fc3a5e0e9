/*
 * Binds a LensDetailAmaFunFactInputFragment into a function of a ComponentBuilder. Its invoke
 * returns LensDetailAmaFunFactInputFragment.decorateComponent(fragment, builder) unless a
 * supported patchRedirect result comes back first.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.pelrilia.leopard.component.api.ComponentBuilder

class LensDetailAmaFunFactInputFragmentLambda11 : Function1<ComponentBuilder, Any?>{
    lateinit var fragment: LensDetailAmaFunFactInputFragment

    constructor(fragment: LensDetailAmaFunFactInputFragment) {
        val redirect = patchRedirect
        if (redirect != null) {
            val fc: ConstructorCode? = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(fragment))
            // If the redirect supplies a ConstructorCode, only afterSuper runs and fragment stays
            // unset.
            if (fc != null) {
                fc.afterSuper(this)
                return
            }
        }
        this.fragment = fragment
    }

    override fun invoke(p: ComponentBuilder): Any? {
        val redirect = patchRedirect
        if (redirect != null) {
            // When isSupported is false, the returned result is ignored and the builder goes on to
            // decorateComponent unchanged.
            val result: PatchProxyResult = PatchProxy.proxy(p, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val _this = this.fragment
        return LensDetailAmaFunFactInputFragment.decorateComponent(_this, p)
    }

    companion object {
        // Hot-patch hook; when set, calls may be served by a patch instead.
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
