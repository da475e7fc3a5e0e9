/*
 * Adapts a callback to a one-argument function. It stores a view and a LensDetailTextFragment when
 * built, and when invoked with a View it hands all three to
 * LensDetailTextFragment.onFragmentViewAction. Both members first let an installed patch take
 * over.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.view.View
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class LensDetailTextFragmentLambda9(view: View?, fragment: LensDetailTextFragment?) : Function1<Any?, Any?> {
    @JvmField
    var view: View? = null

    @JvmField
    var fragment: LensDetailTextFragment? = null

    /**
     * When a patch claims the constructor, afterSuper runs instead and neither field is assigned
     * here, so both stay null unless the patch sets them.
     */
    init {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(view, fragment)) else null
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.view = view
            this.fragment = fragment
        }
    }

    /**
     * Returns the patch result when the patch supports the call, otherwise the action's result; o
     * must be a View or the cast throws.
     */
    override fun invoke(o: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(o, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        return LensDetailTextFragment.onFragmentViewAction(view, fragment, o as View)
    }

    companion object {
        // Hot-patch redirect, set by the instant-run framework.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
