/*
 * Wraps a call to LensDetailFragment.lambda3 in a Runnable that holds the fragment given at
 * construction. run is the entry point. It either passes the object to DexAOPEntry when bit 0x2 of
 * DexAOPCenter.sFlag is set, or calls __run_stub_private itself; __run_stub reaches the same
 * method. When changeQuickRedirect is set, each step first consults PatchProxy and stops if the
 * answer is supported.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

class LensDetailFragmentLambda3 constructor(fragment: LensDetailFragment):Runnable,Runnable_run__stub {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * This field stays unassigned on the path where a ConstructorCode takes over. In that case any
     * read before the patch sets it throws UninitializedPropertyAccessException.
     */
    lateinit var fragment: LensDetailFragment

    init {
        if (changeQuickRedirect != null) {
            // A hot patch may take over construction; the fields are then left to it.
            val code: ConstructorCode? = PatchProxy.proxy(changeQuickRedirect, "0", arrayOf<Any?>(fragment))
            if (code != null) {
                code.afterSuper(this@LensDetailFragmentLambda3)
            } else {
                this.fragment = fragment
            }
        } else {
            this.fragment = fragment
        }

    }
    private fun __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            LensDetailFragment.lambda3(fragment)
        }
    }

    override fun __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            this.__run_stub_private()
        }
    }

    /**
     * This is the entry point for whatever runs this Runnable. The PatchProxy check comes before
     * the AOP check, so a supported patch ends the call before DexAOP sees it.
     */
    override fun run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // With the AOP flag set, the call is routed through DexAOP, which comes back to __run_stub.
            if ((DexAOPCenter.sFlag and 0x2) != 0) {
                `DexAOPEntry`.`java_lang_Runnable_run_proxy`(LensDetailFragmentLambda3::class.java, this)
            } else {
                this.__run_stub_private()
            }
        }
    }
}
