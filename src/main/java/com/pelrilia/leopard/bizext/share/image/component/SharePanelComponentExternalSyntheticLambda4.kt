/*
 * Holds a ShareImageActivityImpl rather than the component and, when invoked without arguments,
 * passes it to SharePanelComponent.finishActivityLambda. The constructor and invoke check the
 * static changeQuickRedirect first, so a patch can replace either.
 */
package com.pelrilia.leopard.bizext.share.image.component

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.bizext.share.image.ShareImageActivityImpl

class SharePanelComponentExternalSyntheticLambda4 : Function0<Any?> {
    @JvmField
    var activityImpl: ShareImageActivityImpl? = null

    /**
     * A null activityImpl is stored as is and passed on unchanged to finishActivityLambda when
     * invoked.
     */
    constructor(activityImpl: ShareImageActivityImpl?) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(activityImpl))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.activityImpl = activityImpl
    }

    override fun invoke(): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // With no redirect, or with a result that is not supported, control falls through to
            // the local call.
            val result = PatchProxy.proxy(this, redirect, "1", Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        return SharePanelComponent.finishActivityLambda(activityImpl)
    }

    companion object {
        // Set by the hot-patch runtime; when present, calls are routed through it.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
