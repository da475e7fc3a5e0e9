/*
 * A one-argument function that captures no panel. It keeps a ShareItem and a String-to-String map,
 * and on each call passes both, plus the argument cast to View, to
 * ScreenShotSharePanelImpl.lambdaBody15, returning that call's result.
 */
package com.pelrilia.leopard.bizext.share.panel

import android.view.View
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

class ScreenShotSharePanelImplExternalSyntheticLambda15(
    shareItem: ShareItem,
    map: Map<String, String>
) : Function1<Any?, Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var item: ShareItem
    lateinit var params: Map<String, String>

    init {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(shareItem, map)) else null
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.item = shareItem
            this.params = map
        }
    }

    /**
     * PatchProxy gets the argument before any cast, with Any as both parameter and return type.
     */
    override fun invoke(it: Any?): Any? {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(it, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // A null or non-View argument throws at this cast; the item and map go through exactly as
        // they were stored.
        return ScreenShotSharePanelImpl.lambdaBody15(this.item, this.params, it as View)
    }
}
