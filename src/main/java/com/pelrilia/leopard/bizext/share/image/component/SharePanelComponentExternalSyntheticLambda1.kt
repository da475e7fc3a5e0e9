/*
 * Adapts a Uri callback to Function1. When called with a Uri, it passes that Uri, together with
 * the captured ShareImageActivityImpl and SharePanelComponent, to
 * SharePanelComponent.shareSavedImageWithSystemPanelLambda. Both the constructor and invoke check
 * the static changeQuickRedirect first, and a patch that takes the call replaces the local
 * behaviour entirely.
 */
package com.pelrilia.leopard.bizext.share.image.component

import android.net.Uri
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.bizext.share.image.ShareImageActivityImpl

class SharePanelComponentExternalSyntheticLambda1 : Function1<Any?, Any?> {
    @JvmField
    var activityImpl: ShareImageActivityImpl? = null

    @JvmField
    var component: SharePanelComponent? = null

    constructor(activityImpl: ShareImageActivityImpl?, component: SharePanelComponent?) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // The captured values go to the patch in constructor order; a non-null code skips both
            // field assignments.
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(activityImpl, component))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.activityImpl = activityImpl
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
        // Casting to Uri? lets null through, but a non-null argument of another type throws
        // ClassCastException.
        return SharePanelComponent.shareSavedImageWithSystemPanelLambda(activityImpl, component, p0 as Uri?)
    }

    companion object {
        // Set by the hot-patch runtime; when present, calls are routed through it.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
