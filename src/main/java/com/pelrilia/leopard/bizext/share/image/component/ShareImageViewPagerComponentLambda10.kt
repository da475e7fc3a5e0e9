/*
 * Wraps ShareImageViewPagerComponent.refreshRef as a Runnable bound to a component and a Kotlin
 * Ref.ObjectRef holder. The holder object itself is stored, so changes made to its element after
 * construction remain visible through it when run executes. A call passes through the patch check,
 * then the sFlag bit test in run, then __run_stub_private.
 */
package com.pelrilia.leopard.bizext.share.image.component

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import kotlin.jvm.internal.Ref

// Lambda implementation: Runnable for refreshRef(component, ref).
class ShareImageViewPagerComponentLambda10(
    component: ShareImageViewPagerComponent,
    ref: Ref.ObjectRef<*>
) : Runnable_run__stub, Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var component: ShareImageViewPagerComponent

    /**
     * Star-projected, so this class never reads or writes the element itself. It only passes the
     * holder on.
     */
    lateinit var ref: Ref.ObjectRef<*>

    init {
        val redirect = changeQuickRedirect
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(component, ref)) else null
        // A patched constructor replaces the field assignments.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.component = component
            this.ref = ref
        }
    }

    private fun __run_stub_private() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        ShareImageViewPagerComponent.refreshRef(component, ref)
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
            DexAOPEntry.java_lang_Runnable_run_proxy(ShareImageViewPagerComponentLambda10::class.java, this)
            return
        }
        __run_stub_private()
    }
}
