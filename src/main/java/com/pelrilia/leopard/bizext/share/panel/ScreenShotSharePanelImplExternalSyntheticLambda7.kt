/*
 * Keeps one panel and, as a no-argument function, returns
 * ScreenShotSharePanelImpl.lambdaBody7(panel). When the static changeQuickRedirect is non-null,
 * PatchProxy is asked first in both the constructor and invoke, and a supported answer is used in
 * place of the normal step.
 */
package com.pelrilia.leopard.bizext.share.panel

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

class ScreenShotSharePanelImplExternalSyntheticLambda7(screenShotSharePanelImpl: ScreenShotSharePanelImpl) : Function0<Any?> {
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

    override fun invoke(): Any? {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null) {
            // Only the receiver and the return type Any are passed, since this call takes no
            // arguments.
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "1", Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        return ScreenShotSharePanelImpl.lambdaBody7(panel)
    }
}
