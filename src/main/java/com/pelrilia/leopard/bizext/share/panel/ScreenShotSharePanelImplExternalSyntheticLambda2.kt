/*
 * A window-insets listener bound to a panel, a target View and an Int offset. Each dispatch is
 * forwarded to ScreenShotSharePanelImpl.lambdaBody2 with those three plus the listener's own view
 * and insets, and the WindowInsets it returns goes back to the caller. The constructor and the
 * callback both defer to PatchProxy when the static changeQuickRedirect is set and the call is
 * supported.
 */
package com.pelrilia.leopard.bizext.share.panel

import android.view.View
import android.view.WindowInsets
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

class ScreenShotSharePanelImplExternalSyntheticLambda2(
    screenShotSharePanelImpl: ScreenShotSharePanelImpl,
    view: View,
    offset: Int
) : View.OnApplyWindowInsetsListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var panel: ScreenShotSharePanelImpl
    lateinit var targetView: View
    /**
     * A plain Int with default 0, so on the patched constructor path it stays 0 unless afterSuper
     * writes it.
     */
    @JvmField
    var offset: Int = 0

    init {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(screenShotSharePanelImpl, view, Integer.valueOf(offset))) else null
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.panel = screenShotSharePanelImpl
            this.targetView = view
            this.offset = offset
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null) {
            // Slots 0 and 1 hold the two arguments, 2 and 3 their parameter classes, and 4 the
            // return class; they are filled out of order, but that is the layout.
            val os = arrayOfNulls<Any>(5)
            os[0] = view
            os[2] = View::class.java
            os[1] = windowInsets
            os[3] = WindowInsets::class.java
            os[4] = WindowInsets::class.java
            val result: PatchProxyResult = PatchProxy.proxy(os, this, redirect, "1")
            if (result.isSupported) {
                return result.result as WindowInsets
            }
        }
        return ScreenShotSharePanelImpl.lambdaBody2(this.panel, this.targetView, this.offset, view, windowInsets)
    }
}
