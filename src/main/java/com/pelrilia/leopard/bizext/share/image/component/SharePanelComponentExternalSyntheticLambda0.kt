/*
 * Wraps a SharePanelComponent as a no-argument function that runs
 * SharePanelComponent.saveImageLambda on it when called. The constructor and invoke each first
 * offer the call to PatchProxy through the shared static changeQuickRedirect, and run the local
 * logic only when no patch handles it.
 */
package com.pelrilia.leopard.bizext.share.image.component

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class SharePanelComponentExternalSyntheticLambda0 : Function0<Any?> {
    @JvmField
    var component: SharePanelComponent? = null

    constructor(component: SharePanelComponent?) {
        // If the patch handles construction, afterSuper runs and the early return leaves component
        // null.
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
            val result = PatchProxy.proxy(this, redirect, "1", Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        return SharePanelComponent.saveImageLambda(component)
    }

    companion object {
        // Set by the hot-patch runtime; when present, calls are routed through it.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
