/*
 * Answers the pre-draw callback of a view tree with
 * PagerSnapSquareListComponent.isGuideTargetReady, passing the held observer,
 * PagerSnapRecyclerView and shared result box. onPreDraw passes itself to the DexAOP entry on
 * every call, with no flag check, while the private body holds the real work. Each method lets the
 * changeQuickRedirect proxy answer first and returns its Boolean unchanged.
 */
package com.pelrilia.leopard.square.callbacks

import android.view.ViewTreeObserver
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.view.`ViewTreeObserver$OnPreDrawListener_onPreDraw_stub`
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.flashApp.fragment.square.PageModeGuideTargetObserver
import com.pelrilia.leopard.flashApp.fragment.square.PagerSnapSquareListComponent
import com.pelrilia.leopard.flashApp.fragment.square.view.PagerSnapRecyclerView
import kotlin.jvm.internal.Ref

/**
 * @desc PagerSnapRecyclerView 绘制前监听
 */
class PageModeGuidePreDrawListener : ViewTreeObserver.OnPreDrawListener,
    `ViewTreeObserver$OnPreDrawListener_onPreDraw_stub` {
    lateinit var observer: PageModeGuideTargetObserver
    lateinit var recyclerView: PagerSnapRecyclerView
    lateinit var resultRef: Ref.ObjectRef<Any?>

    constructor(
        observer: PageModeGuideTargetObserver,
        recyclerView: PagerSnapRecyclerView,
        resultRef: Ref.ObjectRef<Any?>
    ) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(observer, recyclerView, resultRef))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.observer = observer
        this.recyclerView = recyclerView
        this.resultRef = resultRef
    }

    private fun __onPreDraw_stub_private(): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "2", Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                // The cast needs the redirect to return a Boolean; a null or any other type throws
                // here instead of falling through.
                return result.result as Boolean
            }
        }
        // Under Android's contract a false return cancels the current drawing pass, so this
        // readiness check decides whether the frame is drawn now.
        return PagerSnapSquareListComponent.isGuideTargetReady(observer, recyclerView, resultRef)
    }

    override fun __onPreDraw_stub(): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "1", Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // __onPreDraw_stub reaches the same body after its own redirect check.
        return __onPreDraw_stub_private()
    }

    override fun onPreDraw(): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "3", Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // Whatever Boolean the DexAOP entry yields becomes this listener's answer to the view
        // tree.
        return DexAOPEntry.android_view_ViewTreeObserver_OnPreDrawListener_onPreDraw_proxy(
            PageModeGuidePreDrawListener::class.java,
            this
        )
    }

    companion object {
        /** 热修复重定向入口，非空且补丁支持时由补丁接管 */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
