/*
 * A no-argument function that stores a panel, an Activity and a ShareHelper.Channel when built
 * and, when called, returns ScreenShotSharePanelImpl.lambdaBody11 applied to them. Construction
 * and each call first ask PatchProxy through the static changeQuickRedirect, and only a supported
 * result cuts the stored path short.
 */
package com.pelrilia.leopard.bizext.share.panel

import android.app.Activity
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.pelrilia.leopard.utils.ShareHelper

class ScreenShotSharePanelImplExternalSyntheticLambda11(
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

    /**
     * A supported patch result is returned as is, even when it is null; otherwise the call falls
     * through to lambdaBody11 with the captured values, without checking them.
     */
    override fun invoke(): Any? {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "1", Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        return ScreenShotSharePanelImpl.lambdaBody11(this.panel, this.activity, this.channel)
    }
}
