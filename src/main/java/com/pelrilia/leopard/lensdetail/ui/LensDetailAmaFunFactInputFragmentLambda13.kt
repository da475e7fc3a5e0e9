/*
 * Runs LensDetailAmaFunFactInputFragment.applySyncResponse for one captured SyncResponse and
 * fragment as a Runnable, so the work can be handed to any executor or handler. The response comes
 * first and the fragment second, in the constructor, the fields and the call.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.lensdetail.model.SyncResponse

class LensDetailAmaFunFactInputFragmentLambda13 : com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Assigned only on the normal constructor path. __run_stub_private reads it before fragment,
     * so an unset response is the first to throw.
     */
    lateinit var response: SyncResponse
    lateinit var fragment: LensDetailAmaFunFactInputFragment

    constructor(response: SyncResponse, fragment: LensDetailAmaFunFactInputFragment) {
        val redirect = patchRedirect
        if (redirect != null) {
            val fc: ConstructorCode? = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(response, fragment))
            if (fc != null) {
                fc.afterSuper(this)
                return
            }
        }
        this.response = response
        this.fragment = fragment
    }

    private fun __run_stub_private() {
        val redirect = patchRedirect
        // Each of the three entry points checks the redirect under its own key before doing
        // anything else, so a patch can replace run, __run_stub or this body separately.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        val _this = this.response
        val p1 = this.fragment
        LensDetailAmaFunFactInputFragment.applySyncResponse(_this, p1)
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
            // With sFlag 6, 6 and 2 gives 2, which selects the AOP entry. With sFlag 4 the result
            // is 0, and applySyncResponse is reached directly.
            DexAOPEntry.java_lang_Runnable_run_proxy(com.pelrilia.leopard.lensdetail.ui.LensDetailAmaFunFactInputFragmentLambda13::class.java,this)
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
