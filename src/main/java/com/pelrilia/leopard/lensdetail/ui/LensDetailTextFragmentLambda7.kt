/*
 * One-argument callback that captures a fragment. On invoke it returns what
 * LensDetailTextFragment.onTranslationTabClickLambda gives back for that fragment and the
 * argument. The changeQuickRedirect hook is consulted at construction and on each invoke, and a
 * supported invoke yields the patch's result.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.view.View
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

import kotlin.jvm.functions.Function1

class LensDetailTextFragmentLambda7(fragment: LensDetailTextFragment) : Function1<Any?, Any?> {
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
            // When a patch handled construction, fragment remains null and that null is what
            // invoke forwards.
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

        // The argument is cast to View?. A null argument passes, and a non-null value of another
        // type throws ClassCastException.
        return LensDetailTextFragment.onTranslationTabClickLambda(this.fragment, p0 as View?)
    }

    companion object {
        // Hot-patch hook; when set and the patch supports a call, the patch handles it
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
