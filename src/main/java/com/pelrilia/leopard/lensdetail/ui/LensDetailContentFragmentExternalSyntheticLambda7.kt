package com.pelrilia.leopard.lensdetail.ui

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

import org.json.JSONObject

/**
 * Hands the captured JSONObject and fragment to LensDetailContentFragment.`setJson$lambda$11`. f$0
 * is the JSON and f$1 is the fragment, in the same order as the constructor parameters.
 */
class LensDetailContentFragmentExternalSyntheticLambda7 : Runnable, Runnable_run__stub {
    @JvmField
    var `f$0`: JSONObject? = null
    @JvmField
    var `f$1`: LensDetailContentFragment? = null

    /**
     * jSONObject may be null and is stored as given.
     */
    constructor(jSONObject: JSONObject?, lensDetailContentFragment: LensDetailContentFragment) {
        val changeQuickRedirect: ChangeQuickRedirect? = `$redirectTarget`
        if (changeQuickRedirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(changeQuickRedirect, "0", arrayOf<Any?>(jSONObject, lensDetailContentFragment))
            if (code != null) {
                code.afterSuper(this)
                // Returning here leaves both fields null.
                return
            }
        }
        this.`f$0` = jSONObject
        this.`f$1` = lensDetailContentFragment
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
            // When sFlag has the bit of value 2 set, the call is routed through DexAOPEntry.
            // Otherwise the body runs directly.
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
            // The argument order must match the helper: JSON first, then the fragment.
            LensDetailContentFragment.`setJson$lambda$11`(this.`f$0`, this.`f$1`)
        }
    }

    companion object {
        @JvmField
        var `$redirectTarget`: ChangeQuickRedirect? = null
    }
}
