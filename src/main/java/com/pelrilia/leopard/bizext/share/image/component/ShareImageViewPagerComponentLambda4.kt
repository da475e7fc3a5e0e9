/*
 * Adapts ShareImageViewPagerComponent.onBitmap to a (Bitmap) -> Unit function bound to one
 * component. Each Bitmap passed to invoke is forwarded together with that component.
 */
package com.pelrilia.leopard.bizext.share.image.component

import android.graphics.Bitmap
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

// Lambda implementation: (Bitmap) -> Unit bound to a ShareImageViewPagerComponent.
class ShareImageViewPagerComponentLambda4(component: ShareImageViewPagerComponent)
    : (Bitmap) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * lateinit, so the patched constructor path may leave it unset.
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
     * The argument goes to PatchProxy.proxy ahead of this, so a patch that takes the call sees the
     * Bitmap too. onBitmap runs only when result.isSupported is false.
     */
    override fun invoke(p1: Bitmap): Unit {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return
            }
        }
        return ShareImageViewPagerComponent.onBitmap(component, p1)
    }
}
