/*
 * Wraps a LensDetailAmaFunFactInputFragment and an Int as a Runnable that calls
 * LensDetailAmaFunFactInputFragment.runIndexedAction(fragment, index). The run and __run_stub
 * routing, with redirect checks at each step and the sFlag choice between the AOP entry and a
 * direct call, matches the other Runnable wrappers.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

class LensDetailAmaFunFactInputFragmentLambda15 : com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    lateinit var fragment: LensDetailAmaFunFactInputFragment
    @JvmField
    var index: Int = 0

    constructor(fragment: LensDetailAmaFunFactInputFragment, i: Int) {
        val redirect = patchRedirect
        if (redirect != null) {
            // The Int is boxed into the argument array next to the fragment.
            val fc: ConstructorCode? = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(fragment, i))
            if (fc != null) {
                fc.afterSuper(this)
                return
            }
        }
        this.fragment = fragment
        this.index = i
    }

    private fun __run_stub_private() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        val _this = this.fragment
        // The index is passed unchanged. A wrapper built with (f, 3) calls runIndexedAction(f, 3)
        // on every run that reaches here.
        val p1 = this.index
        LensDetailAmaFunFactInputFragment.runIndexedAction(_this, p1)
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
            // Taken when sFlag and 2 is non-zero, for example sFlag 2 or 7. Any other value goes
            // to the else branch.
            DexAOPEntry.java_lang_Runnable_run_proxy(com.pelrilia.leopard.lensdetail.ui.LensDetailAmaFunFactInputFragmentLambda15::class.java,this)
        }else {
            __run_stub_private()
        }
    }

    companion object {
        // Hot-patch hook; when set, calls may be served by a patch instead.
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
