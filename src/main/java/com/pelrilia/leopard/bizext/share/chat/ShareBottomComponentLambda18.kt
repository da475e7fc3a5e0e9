/*
 * Captures a ChatShareActivityImpl in a no-argument function that returns
 * ShareBottomComponent.onImplRequest(activityImpl) each time it is called, unless a patch in
 * patchRedirect supports the call and supplies the result.
 */
package com.pelrilia.leopard.bizext.share.chat

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class ShareBottomComponentLambda18(activityImpl: ChatShareActivityImpl?) : Function0<Any?> {
    override fun invoke(): Any? {
        val redirect = patchRedirect
        if (redirect != null) {
            val proxyResult = PatchProxy.proxy(this, redirect, "1", Object::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result
            }
        }
        return ShareBottomComponent.onImplRequest(activityImpl)
    }

    @JvmField
    var activityImpl: ChatShareActivityImpl? = null

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    init {
        val redirect = patchRedirect
        // The constructor argument is offered to the patch in an array; only when no patch code
        // comes back is it stored in activityImpl.
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(activityImpl)) else null
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.activityImpl = activityImpl
        }
    }
}
