/*
 * Waits for the root view's next global layout pass and then starts the bottom bar's entry
 * animation. onGlobalLayout does not do this work itself; it forwards to DexAOPEntry's proxy for
 * this class and instance. The override __onGlobalLayout_stub delegates to a private method. That
 * method unregisters this listener from the root's ViewTreeObserver and asks
 * LiveCallBottomBarLogic to prepare and start the animation with the root and close views. Each
 * step first offers the call to PatchProxy under its own index and returns early if the proxy
 * reports it handled it.
 */
package com.pelrilia.leopard.livecall.container

import android.view.View
import android.view.ViewTreeObserver
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.view.`ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub`
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class PlayEntryAnimationListener(root: View, logic: LiveCallBottomBarLogic, close: View) :
    ViewTreeObserver.OnGlobalLayoutListener,
    `ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub` {
    private val close: View
    private val root: View
    private val logic: LiveCallBottomBarLogic

    init {
        val redirect = changeQuickRedirect
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(root, logic, close)) else null
        if (code != null) {
            // A hot patch supplies the field values
            this.close = code.getFieldValue(0) as View
            this.root = code.getFieldValue(1) as View
            this.logic = code.getFieldValue(2) as LiveCallBottomBarLogic
            code.afterSuper(this)
        } else {
            this.root = root
            this.logic = logic
            this.close = close
        }
    }

    private fun __onGlobalLayout_stub_private() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) return
        // Removing the listener before starting keeps later layout passes, including any the
        // animation causes, from starting the animation again.
        root.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Runs after a layout pass, so root and close already have measured sizes when the logic
        // prepares the animation.
        logic.prepareAndStartEntryAnimation(root, close)
    }

    override fun __onGlobalLayout_stub() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) return
        __onGlobalLayout_stub_private()
    }

    override fun onGlobalLayout() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) return
        // The unregister-and-start work is never called directly from this method; it runs only
        // when __onGlobalLayout_stub is invoked.
        DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(
            PlayEntryAnimationListener::class.java, this
        )
    }

    companion object {
        /**
         * While this stays null, every method runs its own code without consulting PatchProxy.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
