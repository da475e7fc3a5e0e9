/*
 * Binds a ShareImageActivityImpl, a SharePanelComponent and a ShareManager into a one-argument
 * function. That function forwards a Uri, with all three, to
 * SharePanelComponent.publishSavedImageToQZoneLambda. The captured values live in public fields
 * set once by the constructor. The static changeQuickRedirect lets a patch take over construction
 * or the call before the local code runs.
 */
package com.pelrilia.leopard.bizext.share.image.component

import android.net.Uri
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.bizext.share.image.ShareImageActivityImpl
import com.pelrilia.leopard.middleware.thridshare.ShareManager

class SharePanelComponentExternalSyntheticLambda10 : Function1<Any?, Any?> {
    @JvmField
    var activityImpl: ShareImageActivityImpl? = null

    @JvmField
    var component: SharePanelComponent? = null

    @JvmField
    var shareManager: ShareManager? = null

    constructor(activityImpl: ShareImageActivityImpl?, component: SharePanelComponent?, shareManager: ShareManager?) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // Captured values are passed in constructor order; when the patch returns a code,
            // afterSuper runs and the fields are left null.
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
            val result = PatchProxy.proxy(p0, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // A null p0 is passed on as a null Uri; any other non-Uri value fails the cast.
        return SharePanelComponent.publishSavedImageToQZoneLambda(activityImpl, component, shareManager, p0 as Uri?)
    }

    companion object {
        // Set by the hot-patch runtime; when present, calls are routed through it.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
