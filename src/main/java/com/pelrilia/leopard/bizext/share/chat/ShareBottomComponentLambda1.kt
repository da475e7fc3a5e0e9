/*
 * Holds a ShareBottomComponent and a ShareHelper.Channel and, when invoked with three values,
 * passes them to ShareBottomComponent.onChannelChosen and returns its result. The first two values
 * are read as String? and the third as Boolean?. A hot patch can take over either the constructor
 * or invoke through patchRedirect.
 */
package com.pelrilia.leopard.bizext.share.chat

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.utils.ShareHelper

class ShareBottomComponentLambda1(component: ShareBottomComponent?, channel: ShareHelper.Channel?) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val redirect = patchRedirect
        if (redirect != null) {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(p1, p2, p3, Object::class.java, Object::class.java, Object::class.java, Object::class.java), this, redirect, "1")
            if (proxyResult.isSupported) {
                return proxyResult.result
            }
        }
        // A non-null argument of another type makes these casts throw ClassCastException; nulls
        // pass through.
        return ShareBottomComponent.onChannelChosen(component, channel, p1 as String?, p2 as String?, p3 as Boolean?)
    }

    @JvmField
    var component: ShareBottomComponent? = null

    @JvmField
    var channel: ShareHelper.Channel? = null

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * This block sits below the field declarations so that their null initializers run first and
     * cannot reset the assigned values.
     */
    init {
        val redirect = patchRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(component, channel)) else null
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.component = component
            this.channel = channel
        }
    }
}
