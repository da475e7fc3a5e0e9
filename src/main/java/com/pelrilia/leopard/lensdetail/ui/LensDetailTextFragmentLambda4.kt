/*
 * One-argument callback that captures a fragment. When invoked, it returns what
 * LensDetailTextFragment.onLanguageSelectedLambda returns for that fragment and the argument. The
 * changeQuickRedirect hook is consulted at construction and on each invoke, and a supported invoke
 * returns the patch's result.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

import kotlin.jvm.functions.Function1

class LensDetailTextFragmentLambda4(fragment: LensDetailTextFragment) : Function1<Any?, Any?> {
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
            // After a patched construction fragment stays null, and invoke forwards that null.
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

        // The argument is cast to ChangeTranslateLanguageDialog.ChangeTranslateLanguageItem?. Null
        // passes through, but a non-null value of another type throws ClassCastException.
        return LensDetailTextFragment.onLanguageSelectedLambda(this.fragment, p0 as ChangeTranslateLanguageDialog.ChangeTranslateLanguageItem?)
    }

    companion object {
        // Hot-patch hook; when set and the patch supports a call, the patch handles it
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
