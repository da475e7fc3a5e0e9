/*
 * A Runnable capturing a panel, an Activity, a ShareHelper.Channel and a Bitmap, which when run
 * passes all four to ScreenShotSharePanelImpl.lambdaBody4. Three methods make up the run path: run
 * chooses between DexAOPEntry and __run_stub_private, __run_stub goes straight to
 * __run_stub_private, and __run_stub_private makes the call. Each returns early if PatchProxy,
 * consulted through changeQuickRedirect, reports the call supported.
 */
package com.pelrilia.leopard.bizext.share.panel

import android.app.Activity
import android.graphics.Bitmap
import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.utils.ShareHelper

class ScreenShotSharePanelImplExternalSyntheticLambda4(
    screenShotSharePanelImpl: ScreenShotSharePanelImpl,
    activity: Activity,
    channel: ShareHelper.Channel,
    bitmap: Bitmap
) : Runnable_run__stub, Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var panel: ScreenShotSharePanelImpl
    lateinit var activity: Activity
    lateinit var channel: ShareHelper.Channel
    /**
     * The Bitmap reference is held from construction until run; this class does not copy or
     * recycle it.
     */
    lateinit var bitmap: Bitmap

    init {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(screenShotSharePanelImpl, activity, channel, bitmap)) else null
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.panel = screenShotSharePanelImpl
            this.activity = activity
            this.channel = channel
            this.bitmap = bitmap
        }
    }

    private fun __run_stub_private() {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        // The call's result, if any, is not used; a Runnable has nothing to return.
        ScreenShotSharePanelImpl.lambdaBody4(this.panel, this.activity, this.channel, this.bitmap)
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
        // With the 2 bit set, for example sFlag 6 (6 and 2 is 2), the class and instance go to
        // DexAOPEntry. With sFlag 4 (4 and 2 is 0) __run_stub_private runs on the calling thread.
        if ((DexAOPCenter.sFlag and 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ScreenShotSharePanelImplExternalSyntheticLambda4::class.java, this)
        } else {
            __run_stub_private()
        }
    }
}
