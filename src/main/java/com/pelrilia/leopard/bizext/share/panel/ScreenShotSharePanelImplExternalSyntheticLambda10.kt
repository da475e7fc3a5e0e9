/*
 * A no-argument function that captures a panel, an Activity and a ShareHelper.Channel, then calls
 * ScreenShotSharePanelImpl.lambdaBody10 with all three in that order and returns the result. The
 * static changeQuickRedirect is shared by every instance and decides whether PatchProxy first gets
 * to supply the constructor code or the return value.
 */
package com.pelrilia.leopard.bizext.share.panel

import android.app.Activity
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.pelrilia.leopard.utils.ShareHelper

class ScreenShotSharePanelImplExternalSyntheticLambda10(
    screenShotSharePanelImpl: ScreenShotSharePanelImpl,
    activity: Activity,
    channel: ShareHelper.Channel
) : Function0<Any?> {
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

    override fun invoke(): Any? {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "1", Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // The captured values are passed through unchanged; this class neither checks them nor
        // alters them.
        return ScreenShotSharePanelImpl.lambdaBody10(this.panel, this.activity, this.channel)
    }
}
