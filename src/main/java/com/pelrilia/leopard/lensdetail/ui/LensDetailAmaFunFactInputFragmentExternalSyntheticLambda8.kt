/*
 * Runnable that calls `lambda8$lambda_8` with a captured JSONObject and fragment. run checks
 * changeQuickRedirect under id "3", then either hands itself to DexAOPEntry's runnable proxy or
 * runs the private body directly. __run_stub (id "1") reaches the same body unless patched, and
 * the body checks id "2" before making the real call.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import org.json.JSONObject

class LensDetailAmaFunFactInputFragmentExternalSyntheticLambda8 : Runnable_run__stub, Runnable {

    lateinit var json: JSONObject

    lateinit var fragment: LensDetailAmaFunFactInputFragment

    constructor(json: JSONObject, fragment: LensDetailAmaFunFactInputFragment) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // Arguments are passed in constructor order, json then fragment; when a
            // ConstructorCode comes back, neither field is assigned here.
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(json, fragment))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.json = json
        this.fragment = fragment
    }

    private fun __run_stub_private() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        LensDetailAmaFunFactInputFragment.`lambda8$lambda_8`(json, fragment)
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
            // Bit 2 decides the route: sFlag 6 gives 6 and 2 = 2, so the proxy runs; sFlag 5 gives
            // 0, so the body runs directly below.
            DexAOPEntry.java_lang_Runnable_run_proxy(LensDetailAmaFunFactInputFragmentExternalSyntheticLambda8::class.java, this)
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
