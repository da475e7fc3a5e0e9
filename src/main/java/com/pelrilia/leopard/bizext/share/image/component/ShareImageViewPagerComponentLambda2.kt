/*
 * Adapts ShareImageViewPagerComponent.loadText to a no-argument () -> Unit function by binding the
 * component and the string s at construction. invoke passes both stored values every time it runs,
 * so repeated calls use the same pair. When the shared changeQuickRedirect is set and the patch
 * takes the call, loadText is not reached.
 */
package com.pelrilia.leopard.bizext.share.image.component

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

// Lambda implementation: () -> Unit bound to a ShareImageViewPagerComponent and a String.
class ShareImageViewPagerComponentLambda2(
    component: ShareImageViewPagerComponent,
    s: String
) : () -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var component: ShareImageViewPagerComponent

    /**
     * Must be non-null, because the constructor parameter is a non-nullable String.
     */
    lateinit var s: String

    init {
        val redirect = changeQuickRedirect
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(component, s)) else null
        // A patched constructor replaces the field assignments.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.component = component
            this.s = s
        }
    }

    override fun invoke(): Unit {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "1", Any::class.java)
            if (result.isSupported) {
                return
            }
        }
        return ShareImageViewPagerComponent.loadText(component, s)
    }
}
