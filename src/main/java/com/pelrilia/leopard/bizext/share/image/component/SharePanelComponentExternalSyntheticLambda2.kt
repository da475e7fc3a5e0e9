/*
 * Holds a SharePanelComponent and exposes it as a no-argument function that runs
 * SharePanelComponent.shareMoreLambda on it. When the static changeQuickRedirect is set, it is
 * asked first in both the constructor and invoke, and a handled result short-circuits the local
 * path.
 */
package com.pelrilia.leopard.bizext.share.image.component

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class SharePanelComponentExternalSyntheticLambda2 : Function0<Any?> {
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

    override fun invoke(): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // A supported patch result is returned as is; otherwise the result of shareMoreLambda
            // is the return value.
            val result = PatchProxy.proxy(this, redirect, "1", Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        return SharePanelComponent.shareMoreLambda(component)
    }

    companion object {
        // Set by the hot-patch runtime; when present, calls are routed through it.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
