/*
 * Defers the application of a SyncResponse to the fragment. Construction captures both values, and
 * the private body later passes them to LensDetailContentFragment.`applySyncResponse$lambda$17` in
 * the order fragment then response. run checks patch id "3" and then routes through DexAOPEntry
 * when bit 2 of DexAOPCenter.sFlag is set, or otherwise calls the body directly. __run_stub checks
 * id "1" before calling the same body, which checks id "2". Every check reads the shared
 * `$redirectTarget`.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.lensdetail.model.SyncResponse

class LensDetailContentFragmentExternalSyntheticLambda9 : Runnable, Runnable_run__stub {
    @JvmField
    var fragment: LensDetailContentFragment? = null
    @JvmField
    var syncResponse: SyncResponse? = null

    constructor(fragment: LensDetailContentFragment, syncResponse: SyncResponse?) {
        val changeQuickRedirect: ChangeQuickRedirect? = `$redirectTarget`
        if (changeQuickRedirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(changeQuickRedirect, "0", arrayOf<Any?>(fragment, syncResponse))
            if (code != null) {
                code.afterSuper(this)
                // Returning here leaves both fields null, so a later run passes null for the
                // fragment and for the response alike.
                return
            }
        }
        this.fragment = fragment
        this.syncResponse = syncResponse
    }

    override fun __run_stub() {
        val changeQuickRedirect: ChangeQuickRedirect? = `$redirectTarget`
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private()
        }
    }

    override fun run() {
        val changeQuickRedirect: ChangeQuickRedirect? = `$redirectTarget`
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // When bit 2 is set, DexAOPEntry receives the class and instance and the private body
            // is not called from here.
            if ((DexAOPCenter.sFlag and 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LensDetailContentFragmentExternalSyntheticLambda9::class.java, this)
            } else {
                __run_stub_private()
            }
        }
    }

    private fun __run_stub_private() {
        val changeQuickRedirect: ChangeQuickRedirect? = `$redirectTarget`
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // Both fields are read when the body runs, not at construction, so later writes to
            // either public field are what get passed.
            LensDetailContentFragment.`applySyncResponse$lambda$17`(this.fragment, this.syncResponse)
        }
    }

    companion object {
        @JvmField
        var `$redirectTarget`: ChangeQuickRedirect? = null
    }
}
