/*
 * A Runnable holding a panel, an Activity, a Boolean flag, a ShareHelper.Channel and a String.
 * When run it calls ScreenShotSharePanelImpl.lambdaBody6 with the five values in constructor
 * order. run chooses between DexAOPEntry and __run_stub_private by DexAOPCenter.sFlag, and
 * __run_stub always goes to __run_stub_private. All three defer to PatchProxy first when
 * changeQuickRedirect is set and the call is supported.
 */
package com.pelrilia.leopard.bizext.share.panel

import android.app.Activity
import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.utils.ShareHelper

class ScreenShotSharePanelImplExternalSyntheticLambda6(
    screenShotSharePanelImpl: ScreenShotSharePanelImpl,
    activity: Activity,
    z: Boolean,
    channel: ShareHelper.Channel,
    str: String
) : Runnable_run__stub, Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var panel: ScreenShotSharePanelImpl
    lateinit var activity: Activity
    /**
     * Unlike the lateinit fields, flag is a primitive with default false, so a patched constructor
     * that skips assignment leaves it false rather than unset.
     */
    @JvmField
    var flag: Boolean = false
    lateinit var channel: ShareHelper.Channel
    lateinit var text: String

    init {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(screenShotSharePanelImpl, activity, java.lang.Boolean.valueOf(z), channel, str)) else null
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.panel = screenShotSharePanelImpl
            this.activity = activity
            this.flag = z
            this.channel = channel
            this.text = str
        }
    }

    private fun __run_stub_private() {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        ScreenShotSharePanelImpl.lambdaBody6(this.panel, this.activity, this.flag, this.channel, this.text)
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
        // The 2 bit alone decides the route: sFlag 2 or 7 goes to DexAOPEntry, while sFlag 0 or 5
        // (5 and 2 is 0) runs the body directly.
        if ((DexAOPCenter.sFlag and 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ScreenShotSharePanelImplExternalSyntheticLambda6::class.java, this)
        } else {
            __run_stub_private()
        }
    }
}
