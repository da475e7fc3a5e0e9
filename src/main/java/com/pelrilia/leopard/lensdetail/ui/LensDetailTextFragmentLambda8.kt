/*
 * One-argument callback that captures a fragment and a view. On invoke it forwards both, plus its
 * argument, to LensDetailTextFragment.copyAllSourceTextsLambda and returns that result. The
 * changeQuickRedirect hook is checked in the constructor and on each invoke, and a supported
 * invoke returns the patch's result.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.view.View
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

import kotlin.jvm.functions.Function1

class LensDetailTextFragmentLambda8(fragment: LensDetailTextFragment, view: View) : Function1<Any?, Any?> {
    @JvmField
    var fragment: LensDetailTextFragment? = null
    @JvmField
    var view: View? = null

    init {
        var redirected = false
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any>(fragment, view))
            if (code != null) {
                code.afterSuper(this)
                redirected = true
            }
        }

        // Captured values are only stored when no patch took over construction
        if (!redirected) {
            // After a patched construction, fragment and view both stay null and are forwarded as
            // null.
            this.fragment = fragment
            this.view = view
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

        // The argument is cast to View?. Null passes through, and a non-null value of another type
        // throws ClassCastException.
        return LensDetailTextFragment.copyAllSourceTextsLambda(this.fragment, this.view, p0 as View?)
    }

    companion object {
        // Hot-patch hook; when set and the patch supports a call, the patch handles it
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
