/*
 * Packages one call to FeedPostDetailContentComponent.removeCommentItem as a Runnable and holds
 * its three arguments until the task runs. The constructor stores valueRef, detailComponent and
 * indexRef unless patch code is returned. After that, run() goes either to the AOP proxy or
 * straight to __run_stub_private, which makes the call. Every entry point checks PatchProxy under
 * its own id before it does any work.
 */
package com.pelrilia.leopard.comment2

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.FeedPostDetailContentComponent
import kotlin.jvm.internal.Ref

class FeedPostDetailTask(valueRef: Ref.ObjectRef<*>, detailComponent: FeedPostDetailContentComponent, indexRef: Ref.IntRef) : Runnable_run__stub, Runnable {
    /**
     * valueRef and indexRef are the Ref holders the creator captured, so removeCommentItem
     * receives those same boxes and sees any value written into them after construction.
     */
    lateinit var valueRef: Ref.ObjectRef<*>

    lateinit var detailComponent: FeedPostDetailContentComponent

    lateinit var indexRef: Ref.IntRef

    init {
        val redirect = changeQuickRedirect
        // a hotfix patch may take over the constructor
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(valueRef, detailComponent, indexRef))
        } else {
            null
        }
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.valueRef = valueRef
            this.detailComponent = detailComponent
            this.indexRef = indexRef
        }
    }

    private fun __run_stub_private() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        FeedPostDetailContentComponent.removeCommentItem(valueRef, detailComponent, indexRef)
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
        // route through the AOP proxy when run interception is enabled
        if ((DexAOPCenter.sFlag and 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(FeedPostDetailTask::class.java, this)
            return
        }
        __run_stub_private()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
