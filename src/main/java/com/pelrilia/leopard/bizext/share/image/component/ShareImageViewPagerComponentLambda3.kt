/*
 * Wraps ShareImageViewPagerComponent.openUri(component, uri) as a Runnable, binding the component
 * and uri at construction. A call takes three steps: the patch check in run, then the sFlag bit
 * test that may reroute to DexAOPEntry.java_lang_Runnable_run_proxy, then __run_stub_private,
 * which makes its own patch check before calling openUri.
 */
package com.pelrilia.leopard.bizext.share.image.component

import android.net.Uri
import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

// Lambda implementation: Runnable for openUri(component, uri).
class ShareImageViewPagerComponentLambda3(
    component: ShareImageViewPagerComponent,
    uri: Uri
) : Runnable_run__stub, Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var component: ShareImageViewPagerComponent

    lateinit var uri: Uri

    init {
        val redirect = changeQuickRedirect
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(component, uri)) else null
        // A patched constructor replaces the field assignments.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.component = component
            this.uri = uri
        }
    }

    /**
     * Shared body for run() and __run_stub. Keeping the openUri call here means both paths reach
     * it the same way.
     */
    private fun __run_stub_private() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        ShareImageViewPagerComponent.openUri(component, uri)
    }

    override fun __run_stub() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return
        }
        __run_stub_private()
    }

    /**
     * The patch check comes before the AOP test, so a patch that takes the call stops it even when
     * interception is on.
     */
    override fun run() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
            return
        }
        // Route through the AOP proxy when run interception is enabled.
        if ((DexAOPCenter.sFlag and 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ShareImageViewPagerComponentLambda3::class.java, this)
            return
        }
        __run_stub_private()
    }
}
