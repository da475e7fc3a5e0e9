package com.pelrilia.leopard.lensdetail.ui

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

/**
 * Runnable that runs lambda19$lambda_19 on the captured fragment. Each entry point first offers
 * the call to changeQuickRedirect under its own id: "1" for __run_stub, "2" for the body, "3" for run.
 */
class LensDetailAmaFunFactInputFragmentExternalSyntheticLambda19 : Runnable_run__stub, Runnable {

    lateinit var fragment: LensDetailAmaFunFactInputFragment

    constructor(fragment: LensDetailAmaFunFactInputFragment) {
        // If the redirect returns constructor code, the assignment below is skipped, so that code
        // must set fragment.
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(fragment))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.fragment = fragment
    }

    private fun __run_stub_private() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        LensDetailAmaFunFactInputFragment.`lambda19$lambda_19`(fragment)
    }

    override fun __run_stub() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return
        }
        __run_stub_private()
    }

    override fun run() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
            return
        }
        // Route through the AOP proxy when runnable interception is enabled
        if ((DexAOPCenter.sFlag and 2) != 0) {
            // With bit 2 of sFlag set, run() never calls the body itself; it passes its class and
            // this instance to the proxy.
            DexAOPEntry.java_lang_Runnable_run_proxy(LensDetailAmaFunFactInputFragmentExternalSyntheticLambda19::class.java, this)
            return
        }
        __run_stub_private()
    }

    companion object {
        // Hot-patch redirect, looked up by name by the patch framework
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
