/*
 * Forwards each layout change of the view it is registered on to
 * PagerSnapSquareListComponent.updateGuideTargetLayout, together with a guide-target observer, a
 * PagerSnapRecyclerView and a shared result box. The constructor and onLayoutChange each give the
 * changeQuickRedirect proxy the first chance and skip their own work when it takes over.
 */
package com.pelrilia.leopard.square.callbacks

import android.view.View
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.flashApp.fragment.square.PageModeGuideTargetObserver
import com.pelrilia.leopard.flashApp.fragment.square.PagerSnapSquareListComponent
import com.pelrilia.leopard.flashApp.fragment.square.view.PagerSnapRecyclerView
import kotlin.jvm.internal.Ref

/**
 * @desc PagerSnapRecyclerView 布局变更监听
 */
class PageModeGuideLayoutListener : View.OnLayoutChangeListener {
    lateinit var observer: PageModeGuideTargetObserver
    lateinit var recyclerView: PagerSnapRecyclerView
    /**
     * resultRef is a mutable box, so whatever the component stores in it is seen by every other
     * holder of the same box.
     */
    lateinit var resultRef: Ref.ObjectRef<Any?>

    constructor(
        observer: PageModeGuideTargetObserver,
        recyclerView: PagerSnapRecyclerView,
        resultRef: Ref.ObjectRef<Any?>
    ) {
        val redirect = changeQuickRedirect
        // On a non-null constructor object the fields stay unset here; unless the redirect also
        // handles onLayoutChange, reading them there throws.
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

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // 前 9 项为参数，其后依次为参数类型与返回类型
            val os = arrayOfNulls<Any>(19)
            // Argument i goes to os[i] and its class to os[i + 9], so top sits at 2 with its type
            // at 11; the Int arguments are boxed into the Any slots, and os[18] holds the void
            // return type.
            os[0] = view
            os[9] = View::class.java
            os[1] = left
            os[10] = Int::class.javaPrimitiveType
            os[2] = top
            os[11] = Int::class.javaPrimitiveType
            os[3] = right
            os[12] = Int::class.javaPrimitiveType
            os[4] = bottom
            os[13] = Int::class.javaPrimitiveType
            os[5] = oldLeft
            os[14] = Int::class.javaPrimitiveType
            os[6] = oldTop
            os[15] = Int::class.javaPrimitiveType
            os[7] = oldRight
            os[16] = Int::class.javaPrimitiveType
            os[8] = oldBottom
            os[17] = Int::class.javaPrimitiveType
            os[18] = Void.TYPE
            // A supported result means the redirect consumed the call, so the component is not
            // invoked.
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return
            }
        }
        PagerSnapSquareListComponent.updateGuideTargetLayout(
            observer,
            recyclerView,
            resultRef,
            view,
            left,
            top,
            right,
            bottom,
            oldLeft,
            oldTop,
            oldRight,
            oldBottom
        )
    }

    companion object {
        /** 热修复重定向入口，非空且补丁支持时由补丁接管 */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
