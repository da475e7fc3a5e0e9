/*
 * Wraps a LensDetailContentFragment as a no-argument function whose invoke returns whatever
 * LensDetailContentFragment.`provideContent$lambda$4` returns for the captured fragment. When the
 * shared `$redirectTarget` is set, PatchProxy is consulted first, with id "0" in the constructor
 * and id "1" in invoke, and a supported proxy result is used in place of the direct path.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

import kotlin.jvm.functions.Function0

class LensDetailContentFragmentExternalSyntheticLambda2 : Function0<Any?> {
    @JvmField
    var fragment: LensDetailContentFragment? = null

    constructor(fragment: LensDetailContentFragment) {
        val changeQuickRedirect: ChangeQuickRedirect? = `$redirectTarget`
        if (changeQuickRedirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(changeQuickRedirect, "0", arrayOf<Any?>(fragment))
            if (code != null) {
                code.afterSuper(this)
                // Returning here leaves fragment null, so the call in invoke receives a null fragment.
                return
            }
        }
        this.fragment = fragment
    }

    override fun invoke(): Any? {
        val changeQuickRedirect: ChangeQuickRedirect? = `$redirectTarget`
        if (changeQuickRedirect != null) {
            // With no arguments, only this instance, the patch target, id "1" and the Any return
            // type are handed to PatchProxy.
            val proxy: PatchProxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", Any::class.java)
            if (proxy.isSupported) {
                return proxy.result
            }
        }
        // The result is returned unchanged as Any?, so callers must cast it themselves.
        return LensDetailContentFragment.`provideContent$lambda$4`(this.fragment)
    }

    companion object {
        @JvmField
        var `$redirectTarget`: ChangeQuickRedirect? = null
    }
}
