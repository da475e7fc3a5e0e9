/*
 * Defers a call to LensDetailFragment.lambda2 with a JSONObject, the fragment and a
 * GenerationActivityInfo, all captured when the Runnable is built. run is the entry point. With
 * bit 0x2 of DexAOPCenter.sFlag set, run hands itself to DexAOPEntry; otherwise it calls
 * __run_stub_private, which __run_stub also reaches. The constructor and each of the three methods
 * check PatchProxy first when changeQuickRedirect is set, and a supported result skips the
 * original body.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alibaba.fastjson.JSONObject
import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.GenerationActivityInfo

class LensDetailFragmentLambda2 constructor(json: JSONObject, fragment: LensDetailFragment, info: GenerationActivityInfo): Runnable, Runnable_run__stub {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The three lateinit fields are assigned together or not at all. When a ConstructorCode takes
     * over, none of them is set here, and lambda2 fails on its first read unless the patch fills
     * them.
     */
    lateinit var json: JSONObject

    lateinit var fragment: LensDetailFragment

    lateinit var info: GenerationActivityInfo

    init {
        if (changeQuickRedirect != null) {
            // A hot patch may take over construction; the fields are then left to it.
            val code: ConstructorCode? = PatchProxy.proxy(changeQuickRedirect, "0", arrayOf<Any?>(json, fragment, info))
            if (code != null) {
                code.afterSuper(this@LensDetailFragmentLambda2)
            } else {
                this.json = json
                this.fragment = fragment
                this.info = info
            }
        } else {
            this.json = json
            this.fragment = fragment
            this.info = info
        }

    }
    private fun __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // The arguments go in the same order the constructor took them.
            LensDetailFragment.lambda2(json, fragment, info)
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
                `DexAOPEntry`.`java_lang_Runnable_run_proxy`(LensDetailFragmentLambda2::class.java, this)
            } else {
                this.__run_stub_private()
            }
        }
    }
}
