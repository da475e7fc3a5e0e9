/*
 * Captures a SharePanelComponent and, when invoked without arguments, passes it to a static
 * SharePanelComponent method and returns what that method returns. Construction and invocation
 * both go through the static changeQuickRedirect first, and it can fully replace either step.
 */
package com.pelrilia.leopard.bizext.share.image.component

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class SharePanelComponentExternalSyntheticLambda3 : Function0<Any?> {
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
        // Reached only when no redirect is set or the patch returned no code; otherwise component
        // stays null.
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
        return SharePanelComponent.`$r8$lambda$qP6Vuqtz69tvTGPBuq_SQQkdKyc`(component)
    }

    companion object {
        // Set by the hot-patch runtime; when present, calls are routed through it.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
