/*
 * Defers a call to LensDetailContentFragmentInitRecyclerView2.receiveRpcLambda0 until the Runnable
 * is run. The constructor stores the fragment unless a set `$redirectTarget` makes PatchProxy
 * return a ConstructorCode. run sends the instance to DexAOPEntry when bit 2 of DexAOPCenter.sFlag
 * is set. Otherwise run, like __run_stub, calls the private body, which is the only caller of
 * receiveRpcLambda0. A supported patch result at any of these checks stops the call chain at that
 * point.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

/**
 * Runs LensDetailContentFragmentInitRecyclerView2.receiveRpcLambda0 on the
 * captured fragment. run, __run_stub and __run_stub_private each check for a patch separately,
 * with ids "3", "1" and "2".
 */
class LensDetailContentFragmentInitRecyclerView2ExternalSyntheticLambda0 : Runnable, Runnable_run__stub {
    @JvmField
    var lensDetailContentFragment: LensDetailContentFragment? = null

    constructor(lensDetailContentFragment: LensDetailContentFragment) {
        val changeQuickRedirect: ChangeQuickRedirect? = `$redirectTarget`
        if (changeQuickRedirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(changeQuickRedirect, "0", arrayOf<Any?>(lensDetailContentFragment))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        // This is the only assignment, and nothing in this class resets the field afterwards.
        this.lensDetailContentFragment = lensDetailContentFragment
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
            if ((DexAOPCenter.sFlag and 2) != 0) {
                // With bit 2 of sFlag set, the class and instance go to DexAOPEntry and the
                // private body is not reached from here.
                DexAOPEntry.java_lang_Runnable_run_proxy(LensDetailContentFragmentInitRecyclerView2ExternalSyntheticLambda0::class.java, this)
            } else {
                __run_stub_private()
            }
        }
    }

    private fun __run_stub_private() {
        val changeQuickRedirect: ChangeQuickRedirect? = `$redirectTarget`
        // Unlike the other Runnables in this package, this body does not pass a nullable fragment
        // through. The !! throws NullPointerException when the field is null, so receiveRpcLambda0
        // never receives null.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // lensDetailContentFragment is null if the constructor returned early for a patch.
            LensDetailContentFragmentInitRecyclerView2.receiveRpcLambda0(this.lensDetailContentFragment!!)
        }
    }

    companion object {
        @JvmField
        var `$redirectTarget`: ChangeQuickRedirect? = null
    }
}
