/*
 * Turns ShareImageViewPagerComponent.onBitmapReady into a (Bitmap) -> Unit function holding a
 * single component. Callers that expect a Bitmap callback thereby reach onBitmapReady(component,
 * bitmap).
 */
package com.pelrilia.leopard.bizext.share.image.component

import android.graphics.Bitmap
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

// Lambda implementation: (Bitmap) -> Unit bound to a ShareImageViewPagerComponent.
class ShareImageViewPagerComponentLambda5(component: ShareImageViewPagerComponent)
    : (Bitmap) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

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

    override fun invoke(p1: Bitmap): Unit {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return
            }
        }
        // Reached only when no redirect is set or the patch reports the call as unsupported.
        return ShareImageViewPagerComponent.onBitmapReady(component, p1)
    }
}
