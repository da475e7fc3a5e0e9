/*
 * A Runnable that captures two Views, the panel and an ImageView, and when run hands all four to
 * ScreenShotSharePanelImpl.lambdaBody12 in the order they were given. run, __run_stub and
 * __run_stub_private each check changeQuickRedirect first, passing PatchProxy a different key
 * string. run then either goes through DexAOPEntry or calls __run_stub_private directly.
 * __run_stub ends in __run_stub_private unless a patch returns first.
 */
package com.pelrilia.leopard.bizext.share.panel

import android.view.View
import android.widget.ImageView
import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

class ScreenShotSharePanelImplExternalSyntheticLambda12(
    view: View,
    view2: View,
    screenShotSharePanelImpl: ScreenShotSharePanelImpl,
    imageView: ImageView
) : Runnable_run__stub, Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * firstView and secondView keep the constructor's view and view2 order, and lambdaBody12
     * receives them in that same order.
     */
    lateinit var firstView: View
    lateinit var secondView: View
    lateinit var panel: ScreenShotSharePanelImpl
    lateinit var imageView: ImageView

    init {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(view, view2, screenShotSharePanelImpl, imageView)) else null
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.firstView = view
            this.secondView = view2
            this.panel = screenShotSharePanelImpl
            this.imageView = imageView
        }
    }

    /**
     * The only place in this class that reaches lambdaBody12; both entry points below end here
     * when no patch intervenes.
     */
    private fun __run_stub_private() {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        ScreenShotSharePanelImpl.lambdaBody12(this.firstView, this.secondView, this.panel, this.imageView)
    }

    override fun __run_stub() {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return
        }
        __run_stub_private()
    }

    override fun run() {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
            return
        }
        // Only the bit with value 2 in DexAOPCenter.sFlag matters. With sFlag 3, 3 and 2 is 2, so
        // the call is routed through DexAOPEntry with this class and instance. With sFlag 1 the
        // result is 0, so __run_stub_private runs directly.
        if ((DexAOPCenter.sFlag and 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ScreenShotSharePanelImplExternalSyntheticLambda12::class.java, this)
        } else {
            __run_stub_private()
        }
    }
}
