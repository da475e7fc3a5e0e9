/*
 * A one-argument function bound to a panel, an Activity and a ShareHelper.Channel. Calling it with
 * a Uri returns ScreenShotSharePanelImpl.lambdaBody14 of the three captured values plus that Uri.
 * PatchProxy, reached through the static changeQuickRedirect, may supply the constructor code or
 * the call result instead.
 */
package com.pelrilia.leopard.bizext.share.panel

import android.app.Activity
import android.net.Uri
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.pelrilia.leopard.utils.ShareHelper

class ScreenShotSharePanelImplExternalSyntheticLambda14(
    screenShotSharePanelImpl: ScreenShotSharePanelImpl,
    activity: Activity,
    channel: ShareHelper.Channel
) : Function1<Any?, Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var panel: ScreenShotSharePanelImpl
    lateinit var activity: Activity
    lateinit var channel: ShareHelper.Channel

    init {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(screenShotSharePanelImpl, activity, channel)) else null
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.panel = screenShotSharePanelImpl
            this.activity = activity
            this.channel = channel
        }
    }

    /**
     * The parameter is typed Any? to fit Function1<Any?, Any?>. Its real type is enforced only by
     * the Uri cast at the end, so a null or non-Uri argument throws there unless a patch returned
     * first.
     */
    override fun invoke(originalUri: Any?): Any? {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(originalUri, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        return ScreenShotSharePanelImpl.lambdaBody14(this.panel, this.activity, this.channel, originalUri as Uri)
    }
}
