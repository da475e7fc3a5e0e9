/*
 * Zero-argument callback that captures a fragment and an Int. When invoked, it returns whatever
 * LensDetailTextFragment.updateScrollTargetLambda returns for that pair. The changeQuickRedirect
 * hook is consulted both at construction and on invoke, and a supported invoke returns the patch's
 * result instead.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

import kotlin.jvm.functions.Function0

class LensDetailTextFragmentLambda1(fragment: LensDetailTextFragment, value: Int) : Function0<Any?> {
    @JvmField
    var fragment: LensDetailTextFragment? = null
    @JvmField
    var value: Int = 0

    init {
        var redirected = false
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // The Int is boxed into the argument array, so the patch receives both captured values
            // in constructor order.
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any>(fragment, value))
            if (code != null) {
                code.afterSuper(this)
                redirected = true
            }
        }

        // Captured values are only stored when no patch took over construction
        if (!redirected) {
            // If a patch took over, fragment stays null and value stays 0, and invoke forwards
            // those defaults unless the patch also handles invoke.
            this.fragment = fragment
            this.value = value
        }
    }

    public override operator fun invoke(): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "1", Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }

        return LensDetailTextFragment.updateScrollTargetLambda(this.fragment, this.value)
    }

    companion object {
        // Hot-patch hook; when set and the patch supports a call, the patch handles it
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
