/*
 * Defers a call to LensDetailFragment.lambda4 with the fragment and a JSONObject captured at
 * construction. run starts the work. It routes through DexAOPEntry when bit 0x2 of
 * DexAOPCenter.sFlag is set, and otherwise calls __run_stub_private directly; __run_stub also ends
 * there. When changeQuickRedirect is set, the constructor and every method first offer the call to
 * PatchProxy, and a supported result skips the original body.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alibaba.fastjson.JSONObject
import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

class LensDetailFragmentLambda4 constructor(fragment: LensDetailFragment, json: JSONObject):Runnable,Runnable_run__stub {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var fragment: LensDetailFragment

    /**
     * The constructor takes fragment first and then json, and lambda4 receives them in that same
     * order. Both fields stay unset if a ConstructorCode takes over.
     */
    lateinit var json: JSONObject

    init {
        if (changeQuickRedirect != null) {
            // A hot patch may take over construction; the fields are then left to it.
            val code: ConstructorCode? = PatchProxy.proxy(changeQuickRedirect, "0", arrayOf<Any?>(fragment, json))
            if (code != null) {
                code.afterSuper(this@LensDetailFragmentLambda4)
            } else {
                this.fragment = fragment
                this.json = json
            }
        } else {
            this.fragment = fragment
            this.json = json
        }

    }
    /**
     * Both run and __run_stub end here, so any change to what this Runnable does belongs in this
     * body.
     */
    private fun __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            LensDetailFragment.lambda4(fragment, json)
        }
    }

    override fun __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            this.__run_stub_private()
        }
    }

    override fun run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // With the AOP flag set, the call is routed through DexAOP, which comes back to __run_stub.
            if ((DexAOPCenter.sFlag and 0x2) != 0) {
                `DexAOPEntry`.`java_lang_Runnable_run_proxy`(LensDetailFragmentLambda4::class.java, this)
            } else {
                this.__run_stub_private()
            }
        }
    }
}
