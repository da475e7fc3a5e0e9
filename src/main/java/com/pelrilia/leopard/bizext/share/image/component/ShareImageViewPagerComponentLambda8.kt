/*
 * Wraps ShareImageViewPagerComponent.onStart(component) as a Runnable. Control enters through
 * run(), which the patch can take over. Otherwise run() diverts to DexAOPEntry when bit 2 of
 * DexAOPCenter.sFlag is set, or else goes to __run_stub_private. __run_stub skips the flag test.
 * onStart is called only from __run_stub_private, which re-checks changeQuickRedirect first.
 */
package com.pelrilia.leopard.bizext.share.image.component

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

// Lambda implementation: Runnable for onStart(component).
class ShareImageViewPagerComponentLambda8(component: ShareImageViewPagerComponent)
    : Runnable_run__stub, Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * lateinit because the patched constructor branch skips this assignment. Reading it while
     * unset throws UninitializedPropertyAccessException.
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

    /**
     * Holds the onStart call so that run() and __run_stub share one body.
     */
    private fun __run_stub_private() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        ShareImageViewPagerComponent.onStart(component)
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
            DexAOPEntry.java_lang_Runnable_run_proxy(ShareImageViewPagerComponentLambda8::class.java, this)
            return
        }
        __run_stub_private()
    }
}
