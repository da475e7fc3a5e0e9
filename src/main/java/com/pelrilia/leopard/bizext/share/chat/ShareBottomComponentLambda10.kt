/*
 * Binds a ShareBottomComponent and a Context to a one-argument function that reads its argument as
 * a ShareHelper.Channel and returns whatever ShareBottomComponent.onChannelClick gives back.
 */
package com.pelrilia.leopard.bizext.share.chat

import android.content.Context
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.utils.ShareHelper

class ShareBottomComponentLambda10(component: ShareBottomComponent?, context: Context?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val redirect = patchRedirect
        if (redirect != null) {
            val proxyResult = PatchProxy.proxy(p1, this, redirect, "1", Object::class.java, Object::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result
            }
        }
        return ShareBottomComponent.onChannelClick(component, context, p1 as ShareHelper.Channel?)
    }

    @JvmField
    var component: ShareBottomComponent? = null

    @JvmField
    var context: Context? = null

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    init {
        val redirect = patchRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(component, context)) else null
        // When a patch handles construction, this branch does not assign component or context, so
        // invoke passes whatever values they then hold, null unless the patch set them.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.component = component
            this.context = context
        }
    }
}
