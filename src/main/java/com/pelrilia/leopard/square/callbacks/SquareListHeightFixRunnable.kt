/*
 * Wraps a shared result box, a SquareListComponent and a RecyclerView as a Runnable whose body
 * passes them to SquareListComponent.fixZeroHeightRecyclerView. Every entry point first offers the
 * call to the changeQuickRedirect proxy; run then goes through the DexAOP entry when bit 2 of
 * DexAOPCenter.sFlag is set, and otherwise runs the private body directly.
 */
package com.pelrilia.leopard.square.callbacks

import android.support.v7.widget.RecyclerView
import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent
import kotlin.jvm.internal.Ref

/**
 * @desc 交由 SquareListComponent 修复 RecyclerView 零高度的 Runnable
 */
class SquareListHeightFixRunnable : Runnable_run__stub, Runnable {
    lateinit var resultRef: Ref.ObjectRef<Any?>
    lateinit var component: SquareListComponent
    lateinit var recyclerView: RecyclerView

    constructor(
        resultRef: Ref.ObjectRef<Any?>,
        component: SquareListComponent,
        recyclerView: RecyclerView
    ) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // On a non-null result afterSuper(this) runs and the lateinit fields stay unset here,
            // so a later run that reaches the private body would throw.
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(resultRef, component, recyclerView))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.resultRef = resultRef
        this.component = component
        this.recyclerView = recyclerView
    }

    private fun __run_stub_private() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        // Arguments follow the constructor order: the box first, then the component, then the
        // view.
        SquareListComponent.fixZeroHeightRecyclerView(resultRef, component, recyclerView)
    }

    override fun __run_stub() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return
        }
        // __run_stub reaches the same body as the direct path in run, but never consults the
        // DexAOP flag.
        __run_stub_private()
    }

    override fun run() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
            return
        }
        // DexAOP 开启时交由其代理执行
        if ((DexAOPCenter.sFlag and 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(SquareListHeightFixRunnable::class.java, this)
            return
        }
        __run_stub_private()
    }

    companion object {
        /** 热修复重定向入口，非空且补丁支持时由补丁接管 */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
