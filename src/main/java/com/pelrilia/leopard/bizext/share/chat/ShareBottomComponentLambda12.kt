/*
 * Wraps a ShareBottomComponent as a one-argument function that treats its argument as a View and
 * delegates to ShareBottomComponent.onBottomViewClick. Through patchRedirect, a patch can replace
 * either construction or the call.
 */
package com.pelrilia.leopard.bizext.share.chat

import android.view.View
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class ShareBottomComponentLambda12(component: ShareBottomComponent?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val redirect = patchRedirect
        if (redirect != null) {
            val proxyResult = PatchProxy.proxy(p1, this, redirect, "1", Object::class.java, Object::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result
            }
        }
        // A null argument is passed on as null; an argument that is not a View throws
        // ClassCastException before the component is reached.
        return ShareBottomComponent.onBottomViewClick(component, p1 as View?)
    }

    @JvmField
    var component: ShareBottomComponent? = null

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    init {
        val redirect = patchRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(component)) else null
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.component = component
        }
    }
}
