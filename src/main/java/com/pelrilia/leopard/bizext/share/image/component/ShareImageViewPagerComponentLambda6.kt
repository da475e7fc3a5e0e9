/*
 * Binds a component and exposes ShareImageViewPagerComponent.onView as a (View) -> Unit function.
 * invoke forwards the received View together with that component.
 */
package com.pelrilia.leopard.bizext.share.image.component

import android.view.View
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

// Lambda implementation: (View) -> Unit bound to a ShareImageViewPagerComponent.
class ShareImageViewPagerComponentLambda6(component: ShareImageViewPagerComponent)
    : (View) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set once by the constructor's unpatched branch and only read by invoke.
     */
    lateinit var component: ShareImageViewPagerComponent

    init {
        val redirect = changeQuickRedirect
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(component)) else null
        // A patched constructor replaces the field assignment.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.component = component
        }
    }

    /**
     * The View is offered to the patch first, along with this. A supported result ends the call,
     * so onView is skipped.
     */
    override fun invoke(p1: View): Unit {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return
            }
        }
        return ShareImageViewPagerComponent.onView(component, p1)
    }
}
