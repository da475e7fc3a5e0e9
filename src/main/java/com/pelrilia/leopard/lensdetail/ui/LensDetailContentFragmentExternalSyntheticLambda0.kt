/*
 * Wraps a LensDetailContentFragment as a one-argument function that passes a ComponentBuilder to
 * LensDetailContentFragment.`configureBuilder$lambda$3` together with the captured fragment. The
 * constructor and invoke both check the companion's shared `$redirectTarget` first. If it is set
 * and PatchProxy answers, the constructor returns early and invoke returns the proxy result.
 * Otherwise the constructor stores the fragment and invoke casts its argument and calls the
 * fragment method.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.pelrilia.leopard.component.api.ComponentBuilder

import kotlin.jvm.functions.Function1

class LensDetailContentFragmentExternalSyntheticLambda0 : Function1<Any?, Any?> {
    @JvmField
    var fragment: LensDetailContentFragment? = null

    constructor(fragment: LensDetailContentFragment) {
        val changeQuickRedirect: ChangeQuickRedirect? = `$redirectTarget`
        if (changeQuickRedirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(changeQuickRedirect, "0", arrayOf<Any?>(fragment))
            if (code != null) {
                code.afterSuper(this)
                // Returning here skips the assignment below, so fragment stays null for every later
                // call.
                return
            }
        }
        this.fragment = fragment
    }

    override fun invoke(p0: Any?): Any? {
        val changeQuickRedirect: ChangeQuickRedirect? = `$redirectTarget`
        if (changeQuickRedirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(p0, this, changeQuickRedirect, "1", Any::class.java, Any::class.java)
            if (proxy.isSupported) {
                return proxy.result
            }
        }
        // The cast succeeds for null or a ComponentBuilder; any other argument type throws
        // ClassCastException before the fragment method runs.
        return LensDetailContentFragment.`configureBuilder$lambda$3`(this.fragment, p0 as ComponentBuilder?)
    }

    companion object {
        /**
         * Shared by every instance of this class: while it is null, the constructor and invoke
         * skip PatchProxy and take only the direct path.
         */
        @JvmField
        var `$redirectTarget`: ChangeQuickRedirect? = null
    }
}
