/*
 * Runnable that captures a fragment and a Boolean and, when run, calls
 * LensDetailTextFragment.requestGenerationLambda with them. The constructor, run, __run_stub and
 * __run_stub_private each ask the changeQuickRedirect hook first, each with its own id string, and
 * return when the patch reports the call supported. run either hands this Runnable to DexAOPEntry
 * or calls the private stub directly, depending on a flag bit.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class LensDetailTextFragmentLambda11(fragment: LensDetailTextFragment, flag: Boolean) : Runnable_run__stub, Runnable {
    @JvmField
    var fragment: LensDetailTextFragment? = null
    @JvmField
    var flag: Boolean = false

    init {
        var redirected = false
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any>(fragment, flag))
            if (code != null) {
                code.afterSuper(this)
                redirected = true
            }
        }

        // Captured values are only stored when no patch took over construction
        if (!redirected) {
            // Under a patched construction, flag keeps its default false and fragment stays null.
            this.fragment = fragment
            this.flag = flag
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

            // When bit 2 of DexAOPCenter.sFlag is set, run goes to DexAOPEntry and returns at
            // once. Otherwise the private stub is called here directly.
            if ((DexAOPCenter.sFlag and 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LensDetailTextFragmentLambda11::class.java, this)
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

        LensDetailTextFragment.requestGenerationLambda(this.fragment, this.flag)
    }

    companion object {
        // Hot-patch hook; when set and the patch supports a call, the patch handles it
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
