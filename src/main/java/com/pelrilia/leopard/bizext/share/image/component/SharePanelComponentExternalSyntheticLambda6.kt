/*
 * Serves as the click listener for a share item. A click on the view ends in
 * SharePanelComponent.onShareItemClickLambda, with the captured ShareItem, the captured params map
 * and the clicked view. onClick does not handle the click itself; it hands it to DexAOPEntry,
 * which leads on to __onClick_stub and then __onClick_stub_private. The constructor and each of
 * these steps first ask the patch runtime through the static changeQuickRedirect, each with its
 * own tag.
 */
package com.pelrilia.leopard.bizext.share.image.component

import android.view.View
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.view.`View$OnClickListener_onClick_androidviewView_stub`
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.bizext.share.panel.ShareItem

class SharePanelComponentExternalSyntheticLambda6 : View.OnClickListener, `View$OnClickListener_onClick_androidviewView_stub` {
    @JvmField
    var shareItem: ShareItem? = null

    /**
     * Passed untouched to the click handler; as a star-projected map, its key and value types are
     * not checked here.
     */
    @JvmField
    var params: Map<*, *>? = null

    constructor(shareItem: ShareItem?, params: Map<*, *>?) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(shareItem, params))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.shareItem = shareItem
        this.params = params
    }

    private fun __onClick_stub_private(view: View?) {
        val redirect = changeQuickRedirect
        // Void.TYPE marks a method with no return value; a supported patch result simply ends the
        // click here.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View::class.java, Void.TYPE).isSupported) {
            return
        }
        SharePanelComponent.onShareItemClickLambda(shareItem, params, view)
    }

    override fun __onClick_stub(view: View?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View::class.java, Void.TYPE).isSupported) {
            return
        }
        // Each layer can be patched on its own: tag "1" applies here and tag "2" in the private
        // stub.
        __onClick_stub_private(view)
    }

    // Clicks go through the AOP entry, which calls back into __onClick_stub
    override fun onClick(view: View?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View::class.java, Void.TYPE).isSupported) {
            return
        }
        DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(SharePanelComponentExternalSyntheticLambda6::class.java, this, view)
    }

    companion object {
        // Set by the hot-patch runtime; when present, calls are routed through it.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
