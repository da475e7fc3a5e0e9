/*
 * Packs nine references gathered while observing a page-mode guide target into a no-argument
 * function whose invoke passes them all to PagerSnapSquareListComponent.disposeGuideTarget and
 * returns its result. Nothing runs on construction; the work happens only when a holder calls
 * invoke. Both the constructor and invoke first offer the call to the changeQuickRedirect proxy.
 */
package com.pelrilia.leopard.square.callbacks

import android.view.View
import android.view.ViewTreeObserver
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.flashApp.fragment.square.PageModeGuideTargetObserver
import com.pelrilia.leopard.flashApp.fragment.square.PagerSnapSquareListComponent
import com.pelrilia.leopard.flashApp.fragment.square.`PagerSnapSquareListComponent$observePageModeGuideTarget$childAttachListener$1`
import com.pelrilia.leopard.flashApp.fragment.square.view.PagerSnapRecyclerView
import kotlin.jvm.internal.Ref

/**
 * @desc 转交给 PagerSnapSquareListComponent 处理的无参回调
 */
class PagerSnapDeferredInvoker : Function0<Any?> {
    lateinit var observer: PageModeGuideTargetObserver
    lateinit var recyclerView: PagerSnapRecyclerView
    /**
     * Typed as the concrete child-attach listener class rather than an interface, so only an
     * instance of that class can be passed.
     */
    lateinit var childAttachListener: `PagerSnapSquareListComponent$observePageModeGuideTarget$childAttachListener$1`
    lateinit var innerLayoutListener: View.OnLayoutChangeListener
    /**
     * pendingRef and targetRef are mutable boxes shared with their creator, so any change
     * disposeGuideTarget makes to their element is visible to every other holder of the same box.
     */
    lateinit var pendingRef: Ref.ObjectRef<Runnable?>
    lateinit var targetRef: Ref.ObjectRef<View?>
    lateinit var outerLayoutListener: View.OnLayoutChangeListener
    lateinit var preDrawListener: ViewTreeObserver.OnPreDrawListener
    lateinit var component: PagerSnapSquareListComponent

    constructor(
        observer: PageModeGuideTargetObserver,
        recyclerView: PagerSnapRecyclerView,
        childAttachListener: `PagerSnapSquareListComponent$observePageModeGuideTarget$childAttachListener$1`,
        innerLayoutListener: View.OnLayoutChangeListener,
        pendingRef: Ref.ObjectRef<Runnable?>,
        targetRef: Ref.ObjectRef<View?>,
        outerLayoutListener: View.OnLayoutChangeListener,
        preDrawListener: ViewTreeObserver.OnPreDrawListener,
        component: PagerSnapSquareListComponent
    ) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(
                redirect,
                "0",
                arrayOf<Any?>(
                    observer,
                    recyclerView,
                    childAttachListener,
                    innerLayoutListener,
                    pendingRef,
                    targetRef,
                    outerLayoutListener,
                    preDrawListener,
                    component
                )
            )
            // A non-null constructor object makes afterSuper(this) run and leaves all nine
            // lateinit fields unset here; invoke would then throw on its first read unless the
            // redirect also handles it.
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.observer = observer
        this.recyclerView = recyclerView
        this.childAttachListener = childAttachListener
        this.innerLayoutListener = innerLayoutListener
        this.pendingRef = pendingRef
        this.targetRef = targetRef
        this.outerLayoutListener = outerLayoutListener
        this.preDrawListener = preDrawListener
        this.component = component
    }

    override fun invoke(): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "1", Any::class.java)
            if (result.isSupported) {
                // The redirect's value, possibly null, is returned as is, which matches the Any?
                // return type of Function0.
                return result.result
            }
        }
        // Arguments keep the constructor's order; swapping the two OnLayoutChangeListener
        // parameters would still compile but pass them in the wrong roles.
        return PagerSnapSquareListComponent.disposeGuideTarget(
            observer,
            recyclerView,
            childAttachListener,
            innerLayoutListener,
            pendingRef,
            targetRef,
            outerLayoutListener,
            preDrawListener,
            component
        )
    }

    companion object {
        /** 热修复重定向入口，非空且补丁支持时由补丁接管 */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
