/*
 * A Runnable holding a String and a panel that, when run, calls
 * ScreenShotSharePanelImpl.lambdaBody13 with the string first and the panel second. It has three
 * entry points, run, __run_stub and __run_stub_private. Each returns early when
 * changeQuickRedirect is set and PatchProxy reports the call supported.
 */
package com.pelrilia.leopard.bizext.share.panel

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

class ScreenShotSharePanelImplExternalSyntheticLambda13(
    str: String,
    screenShotSharePanelImpl: ScreenShotSharePanelImpl
) : Runnable_run__stub, Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var text: String
    lateinit var panel: ScreenShotSharePanelImpl

    init {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(str, screenShotSharePanelImpl)) else null
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.text = str
            this.panel = screenShotSharePanelImpl
        }
    }

    private fun __run_stub_private() {
        val redirect: ChangeQuickRedirect? = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        // Here the text comes before the panel, unlike the lambdaBody calls in this package that
        // take the panel first; the order follows the constructor.
        ScreenShotSharePanelImpl.lambdaBody13(this.text, this.panel)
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
        // When the 2 bit is set in sFlag, this Runnable and its class go to DexAOPEntry instead of
        // running the body here. Any sFlag without that bit, such as 0 or 4 (4 and 2 is 0), runs
        // __run_stub_private directly.
        if ((DexAOPCenter.sFlag and 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ScreenShotSharePanelImplExternalSyntheticLambda13::class.java, this)
        } else {
            __run_stub_private()
        }
    }
}
