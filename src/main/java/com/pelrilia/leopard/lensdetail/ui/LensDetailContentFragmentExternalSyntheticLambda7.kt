/*
 * Defers work on a JSONObject until the Runnable is run. Construction captures the object and the
 * fragment, and the private body later passes both to the fragment's static method. run,
 * __run_stub and __run_stub_private each check the shared `$redirectTarget` under their own id.
 * The body is reached from run directly only when bit 2 of DexAOPCenter.sFlag is clear; when it is
 * set, the instance goes to DexAOPEntry instead.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

import org.json.JSONObject

/**
 * Hands the captured JSONObject and fragment to LensDetailContentFragment.`setJson$lambda$11`. The
 * fields message and fragment keep the order of the constructor parameters.
 */
class LensDetailContentFragmentExternalSyntheticLambda7 : Runnable, Runnable_run__stub {
    @JvmField
    var message: JSONObject? = null
    @JvmField
    var fragment: LensDetailContentFragment? = null

    /**
     * message may be null and is stored as given.
     */
    constructor(message: JSONObject?, fragment: LensDetailContentFragment) {
        val changeQuickRedirect: ChangeQuickRedirect? = `$redirectTarget`
        if (changeQuickRedirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(changeQuickRedirect, "0", arrayOf<Any?>(message, fragment))
            if (code != null) {
                code.afterSuper(this)
                // An early return here leaves both message and fragment null, even when a non-null
                // message was passed in.
                return
            }
        }
        this.message = message
        this.fragment = fragment
    }

    override fun __run_stub() {
        val changeQuickRedirect: ChangeQuickRedirect? = `$redirectTarget`
        // A supported patch result under id "1" skips the private body completely.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private()
        }
    }

    override fun run() {
        val changeQuickRedirect: ChangeQuickRedirect? = `$redirectTarget`
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // Bit 2 set means the class and instance go to
            // DexAOPEntry.java_lang_Runnable_run_proxy, and the private body is not called from
            // here.
            if ((DexAOPCenter.sFlag and 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LensDetailContentFragmentExternalSyntheticLambda7::class.java, this)
            } else {
                __run_stub_private()
            }
        }
    }

    private fun __run_stub_private() {
        val changeQuickRedirect: ChangeQuickRedirect? = `$redirectTarget`
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // Both public fields are read only now, at run time, so an assignment made to either
            // field after construction changes what is passed.
            LensDetailContentFragment.`setJson$lambda$11`(this.message, this.fragment)
        }
    }

    companion object {
        @JvmField
        var `$redirectTarget`: ChangeQuickRedirect? = null
    }
}
