/*
 * Captures a SharePanelComponent, a ShareImageActivityImpl and a ShareHelper.Channel. When called
 * with a Uri, it passes them with the Uri to SharePanelComponent.showShareLinkCopiedPanelLambda.
 * The static changeQuickRedirect is checked in the constructor and in invoke, so a patch can
 * handle either step in place of the local code.
 */
package com.pelrilia.leopard.bizext.share.image.component

import android.net.Uri
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.bizext.share.image.ShareImageActivityImpl
import com.pelrilia.leopard.utils.ShareHelper

class SharePanelComponentExternalSyntheticLambda7 : Function1<Any?, Any?> {
    @JvmField
    var component: SharePanelComponent? = null

    @JvmField
    var activityImpl: ShareImageActivityImpl? = null

    @JvmField
    var channel: ShareHelper.Channel? = null

    /**
     * This parameter order puts the component first, unlike the activity-first wrappers, and
     * matches the order given to the patch and to the target method.
     */
    constructor(component: SharePanelComponent?, activityImpl: ShareImageActivityImpl?, channel: ShareHelper.Channel?) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(component, activityImpl, channel))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.component = component
        this.activityImpl = activityImpl
        this.channel = channel
    }

    override fun invoke(p0: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(p0, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // A null Uri passes through the cast and reaches the handler as null.
        return SharePanelComponent.showShareLinkCopiedPanelLambda(component, activityImpl, channel, p0 as Uri?)
    }

    companion object {
        // Set by the hot-patch runtime; when present, calls are routed through it.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
