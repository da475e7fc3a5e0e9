/*
 * Packages a call to ShareImageViewPagerComponent.updateBitmap as a Runnable, with a component, a
 * float and a bitmap bound at construction. run() checks the shared changeQuickRedirect first. It
 * then tests bit 2 of DexAOPCenter.sFlag to choose between handing itself to the AOP entry and
 * calling __run_stub_private directly. __run_stub reaches the same private body without the flag
 * check. The patch can take over the constructor and each of the three run methods before their
 * own code runs.
 */
package com.pelrilia.leopard.bizext.share.image.component

import android.graphics.Bitmap
import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

// Lambda implementation: Runnable for updateBitmap(component, f, bitmap).
class ShareImageViewPagerComponentLambda1(
    component: ShareImageViewPagerComponent,
    f: Float,
    bitmap: Bitmap
) : Runnable_run__stub, Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var component: ShareImageViewPagerComponent

    /**
     * A primitive Float cannot be lateinit, so it starts at 0f. It keeps that value if the patched
     * constructor path skips the assignment.
     */
    @JvmField
    var f: Float = 0f

    lateinit var bitmap: Bitmap

    init {
        val redirect = changeQuickRedirect
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(component, f, bitmap)) else null
        // A patched constructor replaces the field assignments.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.component = component
            this.f = f
            this.bitmap = bitmap
        }
    }

    private fun __run_stub_private() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        ShareImageViewPagerComponent.updateBitmap(component, f, bitmap)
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
            DexAOPEntry.java_lang_Runnable_run_proxy(ShareImageViewPagerComponentLambda1::class.java, this)
            return
        }
        __run_stub_private()
    }
}
