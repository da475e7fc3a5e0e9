/*
 * Wraps ShareImageViewPagerComponent.onTick(component) as a Runnable holding only the component.
 * run() gives the shared changeQuickRedirect the first chance to take the call. If bit 2 of
 * DexAOPCenter.sFlag is set, it then hands itself and its class to DexAOPEntry. Otherwise it runs
 * __run_stub_private, which checks the patch again before calling onTick.
 */
package com.pelrilia.leopard.bizext.share.image.component

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

// Lambda implementation: Runnable for onTick(component).
class ShareImageViewPagerComponentLambda11(component: ShareImageViewPagerComponent)
    : Runnable_run__stub, Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * lateinit because the patched constructor path skips the assignment. Reading it before
     * anything sets it throws UninitializedPropertyAccessException.
     */
    lateinit var component: ShareImageViewPagerComponent

    init {
        val redirect = changeQuickRedirect
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(component)) else null
        // A patched constructor replaces the field assignment.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.component = component
        }
    }

    private fun __run_stub_private() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        ShareImageViewPagerComponent.onTick(component)
    }

    /**
     * Entry point of the Runnable_run__stub interface. Unlike run(), it never consults sFlag, so
     * it always ends in __run_stub_private unless a patch takes the call.
     */
    override fun __run_stub() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return
        }
        __run_stub_private()
    }

    override fun run() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
            return
        }
        // Route through the AOP proxy when run interception is enabled.
        if ((DexAOPCenter.sFlag and 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ShareImageViewPagerComponentLambda11::class.java, this)
            return
        }
        __run_stub_private()
    }
}
