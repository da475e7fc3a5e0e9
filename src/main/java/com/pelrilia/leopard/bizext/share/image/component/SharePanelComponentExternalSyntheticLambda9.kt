/*
 * Acts as a click listener that ends in SharePanelComponent.closeLambda, with the captured
 * component and the clicked view. onClick routes through DexAOPEntry, which leads to
 * __onClick_stub and then to __onClick_stub_private, where the local call is made. The constructor
 * and each of these three methods first try the patch runtime through the static
 * changeQuickRedirect, using tags "0", "3", "1" and "2" in turn.
 */
package com.pelrilia.leopard.bizext.share.image.component

import android.view.View
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.view.`View$OnClickListener_onClick_androidviewView_stub`
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class SharePanelComponentExternalSyntheticLambda9 : View.OnClickListener, `View$OnClickListener_onClick_androidviewView_stub` {
    @JvmField
    var component: SharePanelComponent? = null

    constructor(component: SharePanelComponent?) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(component))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        // Stays null if the patch took over construction, and closeLambda then receives null.
        this.component = component
    }

    private fun __onClick_stub_private(view: View?) {
        val redirect = changeQuickRedirect
        // If a patch handles this private step, closeLambda is not called, even though both outer
        // steps ran.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View::class.java, Void.TYPE).isSupported) {
            return
        }
        SharePanelComponent.closeLambda(component, view)
    }

    override fun __onClick_stub(view: View?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View::class.java, Void.TYPE).isSupported) {
            return
        }
        __onClick_stub_private(view)
    }

    // Clicks go through the AOP entry, which calls back into __onClick_stub
    override fun onClick(view: View?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View::class.java, Void.TYPE).isSupported) {
            return
        }
        DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(SharePanelComponentExternalSyntheticLambda9::class.java, this, view)
    }

    companion object {
        // Set by the hot-patch runtime; when present, calls are routed through it.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
