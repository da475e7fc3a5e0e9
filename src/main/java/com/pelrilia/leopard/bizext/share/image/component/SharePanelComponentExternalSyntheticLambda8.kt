/*
 * Wraps another Function1 and, when invoked, hands that callback and the Uri argument to
 * SharePanelComponent.invokeUriCallbackLambda instead of calling the callback directly. As in the
 * sibling wrappers, the static changeQuickRedirect is consulted during construction and before
 * each call.
 */
package com.pelrilia.leopard.bizext.share.image.component

import android.net.Uri
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class SharePanelComponentExternalSyntheticLambda8 : Function1<Any?, Any?> {
    /**
     * Typed as Function1<*, *>, so nothing here checks what argument it accepts; that is left to
     * invokeUriCallbackLambda.
     */
    @JvmField
    var callback: Function1<*, *>? = null

    constructor(callback: Function1<*, *>?) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(callback))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.callback = callback
    }

    override fun invoke(p0: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(p0, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        return SharePanelComponent.invokeUriCallbackLambda(callback, p0 as Uri?)
    }

    companion object {
        // Set by the hot-patch runtime; when present, calls are routed through it.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
