/*
 * A one-argument function holding a panel. Its argument must be a String, which is passed with the
 * panel to ScreenShotSharePanelImpl.lambdaBody8, and the result of that call is returned.
 * PatchProxy, gated by the static changeQuickRedirect, may replace the constructor code or the
 * call.
 */
package com.pelrilia.leopard.bizext.share.panel

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

class ScreenShotSharePanelImplExternalSyntheticLambda8(screenShotSharePanelImpl: ScreenShotSharePanelImpl) : Function1<Any?, Any?> {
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

    override fun invoke(text: Any?): Any? {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(text, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // A null or non-String argument makes this cast throw; the patch check above sees the
        // argument before any cast.
        return ScreenShotSharePanelImpl.lambdaBody8(panel, text as String)
    }
}
