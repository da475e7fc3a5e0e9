/*
 * Supplies a window-insets listener that forwards the view and insets, plus an Int and a
 * ShareBottomComponent captured at construction, to ShareBottomComponent.onApplyInsets and returns
 * the insets it produces.
 */
package com.pelrilia.leopard.bizext.share.chat

import android.view.View
import android.view.WindowInsets
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class ShareBottomComponentLambda13(value: Int, component: ShareBottomComponent?) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View?, windowInsets: WindowInsets?): WindowInsets {
        val redirect = patchRedirect
        if (redirect != null) {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(view, windowInsets, View::class.java, WindowInsets::class.java, WindowInsets::class.java), this, redirect, "1")
            if (proxyResult.isSupported) {
                // The patch result must be a non-null WindowInsets, since the method's return type
                // does not allow null.
                return proxyResult.result as WindowInsets
            }
        }
        return ShareBottomComponent.onApplyInsets(value, component, view, windowInsets)
    }

    /**
     * Starts at 0 and keeps that value when a patch handles construction, so onApplyInsets would
     * then receive 0.
     */
    @JvmField
    var value: Int = 0

    @JvmField
    var component: ShareBottomComponent? = null

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    init {
        val redirect = patchRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(value, component)) else null
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.value = value
            this.component = component
        }
    }
}
