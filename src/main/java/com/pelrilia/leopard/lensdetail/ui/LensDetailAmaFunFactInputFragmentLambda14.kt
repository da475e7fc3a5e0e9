/*
 * Wraps a LensDetailAmaFunFactInputFragment as a Runnable whose work is
 * LensDetailAmaFunFactInputFragment.runQueuedAction. run, __run_stub and the private body each
 * consult patchRedirect first. run then picks the AOP entry or the direct call from one sFlag bit.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

class LensDetailAmaFunFactInputFragmentLambda14 : com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    lateinit var fragment: LensDetailAmaFunFactInputFragment

    constructor(fragment: LensDetailAmaFunFactInputFragment) {
        val redirect = patchRedirect
        if (redirect != null) {
            val fc: ConstructorCode? = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(fragment))
            if (fc != null) {
                // A ConstructorCode from the redirect ends construction after afterSuper, with
                // fragment unassigned.
                fc.afterSuper(this)
                return
            }
        }
        this.fragment = fragment
    }

    private fun __run_stub_private() {
        val redirect = patchRedirect
        // Every route in this class to runQueuedAction passes through here. The action is skipped
        // whenever any redirect check on the way reports support.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        val _this = this.fragment
        LensDetailAmaFunFactInputFragment.runQueuedAction(_this)
    }

    override fun __run_stub() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return
        }
        __run_stub_private()
    }

    override fun run() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
            return
        }
        // When the AOP flag is on, the run goes through the AOP entry instead.
        if ((com.alipay.dexaop.DexAOPCenter.sFlag and 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(com.pelrilia.leopard.lensdetail.ui.LensDetailAmaFunFactInputFragmentLambda14::class.java,this)
        }else {
            // Any sFlag whose and with 2 is 0 lands here, for example 0 or 5. The action then runs
            // without the AOP layer.
            __run_stub_private()
        }
    }

    companion object {
        // Hot-patch hook; when set, calls may be served by a patch instead.
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
