/*
 * A one-argument function holding a panel. The argument, cast to View, is passed with the panel to
 * ScreenShotSharePanelImpl.lambdaBody3, and that call's result is returned. The static
 * changeQuickRedirect gates a PatchProxy check in both the constructor and invoke.
 */
package com.pelrilia.leopard.bizext.share.panel

import android.view.View
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

class ScreenShotSharePanelImplExternalSyntheticLambda3(screenShotSharePanelImpl: ScreenShotSharePanelImpl) : Function1<Any?, Any?> {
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

    override fun invoke(editText: Any?): Any? {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(editText, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // The parameter is named editText, but the cast requires only a View; a null or non-View
        // argument throws here.
        return ScreenShotSharePanelImpl.lambdaBody3(panel, editText as View)
    }
}
