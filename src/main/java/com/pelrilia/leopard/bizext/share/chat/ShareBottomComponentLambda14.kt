/*
 * Captures a ShareBottomComponent and a Context in a no-argument function whose every call returns
 * ShareBottomComponent.onContextRequest(component, context), unless a patch registered in
 * patchRedirect handles it first.
 */
package com.pelrilia.leopard.bizext.share.chat

import android.content.Context
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class ShareBottomComponentLambda14(component: ShareBottomComponent?, context: Context?) : Function0<Any?> {
    override fun invoke(): Any? {
        val redirect = patchRedirect
        if (redirect != null) {
            val proxyResult = PatchProxy.proxy(this, redirect, "1", Object::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result
            }
        }
        return ShareBottomComponent.onContextRequest(component, context)
    }

    @JvmField
    var component: ShareBottomComponent? = null

    @JvmField
    var context: Context? = null

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Property initializers run before this block because they are declared above it; moving the
     * block upward would let the null initializers overwrite the captured values.
     */
    init {
        val redirect = patchRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(component, context)) else null
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.component = component
            this.context = context
        }
    }
}
