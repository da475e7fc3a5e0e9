/*
 * Wraps ShareImageViewPagerComponent.onStop(component) as a Runnable holding just the component.
 * The constructor and all three run methods consult the shared changeQuickRedirect before their
 * own code. run() then tests bit 2 of DexAOPCenter.sFlag to choose between
 * DexAOPEntry.java_lang_Runnable_run_proxy and the private body. __run_stub goes straight to that
 * body.
 */
package com.pelrilia.leopard.bizext.share.image.component

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

// Lambda implementation: Runnable for onStop(component).
class ShareImageViewPagerComponentLambda9(component: ShareImageViewPagerComponent)
    : Runnable_run__stub, Runnable {
    /**
     * Static, so setting it affects every instance of this class at once.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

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
        // Reached only after both the outer entry point and this method found no patch taking the
        // call.
        ShareImageViewPagerComponent.onStop(component)
    }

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
            // After the proxy call, run() returns without calling __run_stub_private itself.
            DexAOPEntry.java_lang_Runnable_run_proxy(ShareImageViewPagerComponentLambda9::class.java, this)
            return
        }
        __run_stub_private()
    }
}
