/*
 * One-argument callback that captures a fragment. On invoke it returns the result of
 * LensDetailTextFragment.onSourceTabClickLambda for that fragment and the argument. The
 * changeQuickRedirect hook is checked at construction and on each invoke, and a supported invoke
 * returns the patch's result instead.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.view.View
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

import kotlin.jvm.functions.Function1

class LensDetailTextFragmentLambda6(fragment: LensDetailTextFragment) : Function1<Any?, Any?> {
    @JvmField
    var fragment: LensDetailTextFragment? = null

    init {
        var redirected = false
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any>(fragment))
            if (code != null) {
                code.afterSuper(this)
                redirected = true
            }
        }

        // Captured values are only stored when no patch took over construction
        if (!redirected) {
            // A patched construction leaves fragment null, and invoke then forwards that null.
            this.fragment = fragment
        }
    }

    public override operator fun invoke(p0: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(p0, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }

        // The argument is cast to View?. Null is allowed, but a non-null non-View argument throws
        // ClassCastException.
        return LensDetailTextFragment.onSourceTabClickLambda(this.fragment, p0 as View?)
    }

    companion object {
        // Hot-patch hook; when set and the patch supports a call, the patch handles it
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
