/*
 * Captures a ShareImageActivityImpl, a SharePanelComponent and a ShareManager. When called with a
 * Uri, it forwards all four values to SharePanelComponent.shareSavedImageToQQLambda. It has the
 * same shape as the QZone wrapper: public captured fields, a patch check on the static
 * changeQuickRedirect in the constructor and in invoke, and a local fallback when the patch
 * declines.
 */
package com.pelrilia.leopard.bizext.share.image.component

import android.net.Uri
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.bizext.share.image.ShareImageActivityImpl
import com.pelrilia.leopard.middleware.thridshare.ShareManager

class SharePanelComponentExternalSyntheticLambda5 : Function1<Any?, Any?> {
    @JvmField
    var activityImpl: ShareImageActivityImpl? = null

    @JvmField
    var component: SharePanelComponent? = null

    @JvmField
    var shareManager: ShareManager? = null

    constructor(activityImpl: ShareImageActivityImpl?, component: SharePanelComponent?, shareManager: ShareManager?) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(activityImpl, component, shareManager))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.activityImpl = activityImpl
        this.component = component
        this.shareManager = shareManager
    }

    override fun invoke(p0: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // p0 is passed first, with its declared type Any; the isSupported flag decides whether
            // the patch result replaces the QQ call.
            val result = PatchProxy.proxy(p0, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // A non-null p0 that is not a Uri throws ClassCastException here.
        return SharePanelComponent.shareSavedImageToQQLambda(activityImpl, component, shareManager, p0 as Uri?)
    }

    companion object {
        // Set by the hot-patch runtime; when present, calls are routed through it.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
