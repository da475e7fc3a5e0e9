/*
 * Holds one panel and acts as a one-argument function that passes its argument, as a
 * ShareHelper.Channel, to ScreenShotSharePanelImpl.lambdaBody1 together with the panel, returning
 * that call's result. A non-null static changeQuickRedirect lets PatchProxy take over the
 * constructor or the call whenever it reports support.
 */
package com.pelrilia.leopard.bizext.share.panel

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.pelrilia.leopard.utils.ShareHelper

class ScreenShotSharePanelImplExternalSyntheticLambda1(screenShotSharePanelImpl: ScreenShotSharePanelImpl) : Function1<Any?, Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var panel: ScreenShotSharePanelImpl

    init {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(screenShotSharePanelImpl)) else null
        if (code != null) {
            code.afterSuper(this)
        } else {
            panel = screenShotSharePanelImpl
        }
    }

    override fun invoke(channel: Any?): Any? {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null) {
            // PatchProxy receives the argument uncast, followed by the declared parameter type and
            // the return type, both Any.
            val result: PatchProxyResult = PatchProxy.proxy(channel, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // The cast runs only when no patch handled the call; a null or non-Channel argument makes
        // it throw.
        return ScreenShotSharePanelImpl.lambdaBody1(panel, channel as ShareHelper.Channel)
    }
}
