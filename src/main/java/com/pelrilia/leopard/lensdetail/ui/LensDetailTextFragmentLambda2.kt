/*
 * Runnable that captures a fragment and, when run, calls
 * LensDetailTextFragment.showDataErrorLambda with it. The constructor, run, __run_stub and
 * __run_stub_private each check the changeQuickRedirect hook first with their own id string, and
 * return when the patch reports the call supported. run hands this Runnable to DexAOPEntry when a
 * flag bit is set, and otherwise calls the private stub itself.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class LensDetailTextFragmentLambda2(fragment: LensDetailTextFragment) : Runnable_run__stub, Runnable {
    @JvmField
    var fragment: LensDetailTextFragment? = null

    init {
        var redirected = false
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any>(fragment))
            if (code != null) {
                code.afterSuper(this)
                redirected = true
            }
        }

        // Captured values are only stored when no patch took over construction
        if (!redirected) {
            // A patched construction leaves fragment null, and that null is what the private stub
            // forwards.
            this.fragment = fragment
        }
    }

    public override fun __run_stub() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return
        }

        this.__run_stub_private()
    }

    public override fun run() {
        try {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                return
            }

            // If bit 2 of DexAOPCenter.sFlag is set, the run is passed to DexAOPEntry with this
            // class and instance, then returns. Otherwise the private stub runs directly.
            if ((DexAOPCenter.sFlag and 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LensDetailTextFragmentLambda2::class.java, this)
                return
            }

            this.__run_stub_private()
        } catch (e: Throwable) {
            throw e
        }
    }

    private fun `__run_stub_private`() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }

        LensDetailTextFragment.showDataErrorLambda(this.fragment)
    }

    companion object {
        // Hot-patch hook; when set and the patch supports a call, the patch handles it
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
