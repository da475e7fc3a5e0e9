/*
 * Handles layout changes of the view it is registered on by passing the nine layout values to
 * PagerSnapSquareListComponent.scheduleGuideTargetUpdate, along with a guide-target observer, a
 * PagerSnapRecyclerView, a shared result box and two further listeners. It holds an inner
 * OnLayoutChangeListener and an OnPreDrawListener only to hand them on; nothing here registers or
 * removes them. The constructor and onLayoutChange each let the changeQuickRedirect proxy take
 * over first.
 */
package com.pelrilia.leopard.square.callbacks

import android.view.View
import android.view.ViewTreeObserver
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.flashApp.fragment.square.PageModeGuideTargetObserver
import com.pelrilia.leopard.flashApp.fragment.square.PagerSnapSquareListComponent
import com.pelrilia.leopard.flashApp.fragment.square.view.PagerSnapRecyclerView
import kotlin.jvm.internal.Ref

/**
 * @desc PagerSnapRecyclerView 布局变更监听，持有内层布局监听与绘制前监听
 */
class PagerSnapLayoutListener : View.OnLayoutChangeListener {
    lateinit var observer: PageModeGuideTargetObserver
    lateinit var recyclerView: PagerSnapRecyclerView
    /**
     * resultRef is a mutable box shared with its creator, so a value the component writes into it
     * is seen by every holder.
     */
    lateinit var resultRef: Ref.ObjectRef<Any?>
    lateinit var innerLayoutListener: View.OnLayoutChangeListener
    lateinit var preDrawListener: ViewTreeObserver.OnPreDrawListener

    constructor(
        observer: PageModeGuideTargetObserver,
        recyclerView: PagerSnapRecyclerView,
        resultRef: Ref.ObjectRef<Any?>,
        innerLayoutListener: View.OnLayoutChangeListener,
        preDrawListener: ViewTreeObserver.OnPreDrawListener
    ) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(
                redirect,
                "0",
                arrayOf<Any?>(observer, recyclerView, resultRef, innerLayoutListener, preDrawListener)
            )
            // When the redirect returns a constructor object, afterSuper(this) runs and the five
            // fields stay unset here, so a later onLayoutChange that reaches the component call
            // would throw on reading them.
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.observer = observer
        this.recyclerView = recyclerView
        this.resultRef = resultRef
        this.innerLayoutListener = innerLayoutListener
        this.preDrawListener = preDrawListener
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
            // Slots 0 to 8 carry the arguments in order and slots 9 to 17 their classes, so oldTop
            // lands at 6 with its type at 15; slot 18 is the void return type.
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
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return
            }
        }
        // The five held references come before the view and the eight coordinates, matching the
        // component method's parameter order.
        PagerSnapSquareListComponent.scheduleGuideTargetUpdate(
            observer,
            recyclerView,
            resultRef,
            innerLayoutListener,
            preDrawListener,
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
