/*
 * Supplies a MarsNativePlayer.PlayCallback whose one override, onPlayFinish, does nothing by
 * itself and leaves any reaction to an installed patch. Construction likewise only lets a patch
 * run afterSuper.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativePlayer

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class LensDetailTextFragmentOnViewCreated2 : MarsNativePlayer.PlayCallback() {

    init {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            PatchProxy.proxy(redirect, "0")?.afterSuper(this)
        }
    }

    /**
     * With no redirect the call returns at once, and the proxy result is ignored, so a patch can
     * act here but cannot return anything.
     */
    override fun onPlayFinish() {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "1", Void.TYPE)
        }
    }

    companion object {
        // Hot-patch redirect, set by the instant-run framework.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
