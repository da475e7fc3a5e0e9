/*
 * Turns a ShareHelper.Channel callback into a Function1 that hands the channel and the captured
 * SharePanelComponent to SharePanelComponent.dispatchChannelClickLambda. The constructor and
 * invoke each consult the static changeQuickRedirect first and return early if a patch handles
 * them.
 */
package com.pelrilia.leopard.bizext.share.image.component

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.utils.ShareHelper

class SharePanelComponentExternalSyntheticLambda11 : Function1<Any?, Any?> {
    @JvmField
    var component: SharePanelComponent? = null

    constructor(component: SharePanelComponent?) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(component))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.component = component
    }

    override fun invoke(p0: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(p0, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // The argument must be a ShareHelper.Channel or null; any other type fails the cast before
        // dispatch.
        return SharePanelComponent.dispatchChannelClickLambda(component, p0 as ShareHelper.Channel?)
    }

    companion object {
        // Set by the hot-patch runtime; when present, calls are routed through it.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
