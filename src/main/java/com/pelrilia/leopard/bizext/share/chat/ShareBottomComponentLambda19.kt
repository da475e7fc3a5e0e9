/*
 * Binds a ShareBottomComponent to a three-argument function that casts its arguments to String?,
 * String? and Boolean? and returns ShareBottomComponent.onThreeArgs for them. A patch in
 * patchRedirect can replace either construction or the call.
 */
package com.pelrilia.leopard.bizext.share.chat

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class ShareBottomComponentLambda19(component: ShareBottomComponent?) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val redirect = patchRedirect
        if (redirect != null) {
            // The array lists the three arguments followed by four classes, one per parameter and
            // one for the return value, all Object.
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(p1, p2, p3, Object::class.java, Object::class.java, Object::class.java, Object::class.java), this, redirect, "1")
            if (proxyResult.isSupported) {
                return proxyResult.result
            }
        }
        return ShareBottomComponent.onThreeArgs(component, p1 as String?, p2 as String?, p3 as Boolean?)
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
