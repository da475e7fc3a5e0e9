/*
 * Provides one two-argument function object whose index, fixed at construction, picks a branch in
 * invoke: seventeen explicit cases plus a fallback. Indices 0–8 only cast their arguments, a
 * ModalBottomSheetValue with a Float or a RefreshStatus with an Int, and return Unit, so they work
 * as callbacks that do nothing. Indices 9–13 take a SaverScope and a state object and return one
 * value read from that object, which is the shape of a Compose Saver's save function. The
 * remaining indices forward the Int to a method on the first argument. The static
 * changeQuickRedirect hook is checked before construction and before each call.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import androidx.compose.runtime.saveable.SaverScope
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.internal.AnchoredDraggableState
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetState
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetValue
import com.alipay.multiplatform.kmp.widgets.antui.load.RefreshStatus
import com.alipay.multiplatform.kmp.widgets.antui.load.internal.PullToRefreshState

class DispatchingLambda(
    index: Int
) : Function2<Any?, Any?, Any?> {

    @JvmField
    val index: Int

    /**
     * A hook result, when present, supplies index from getFieldValue slot 0 before afterSuper
     * runs.
     */
    init {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(index)) else null
        if (code != null) {
            this.index = code.getFieldValue(0) as Int
            code.afterSuper(this)
        } else {
            this.index = index
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // Here the two arguments and three Any class tokens are packed into one array for the
            // proxy call, unlike the one-argument form the sibling classes use.
            val result = PatchProxy.proxy(arrayOf<Any?>(p1, p2, Any::class.java, Any::class.java, Any::class.java), this, redirect, "1")
            if (result.isSupported) return result.result
        }
        return when (index) {
            // The casts still matter in these branches. A mismatched or null argument makes them
            // throw instead of being ignored, so callers must pass exactly these types even though
            // the values go unused.
            0 -> {
                (p1 as ModalBottomSheetValue)
                (p2 as Float)
                Unit
            }
            1 -> {
                (p1 as ModalBottomSheetValue)
                (p2 as Float)
                Unit
            }
            2 -> {
                (p1 as RefreshStatus)
                (p2 as Int)
                Unit
            }
            3 -> {
                (p1 as RefreshStatus)
                (p2 as Int)
                Unit
            }
            4 -> {
                (p1 as RefreshStatus)
                (p2 as Int)
                Unit
            }
            5 -> {
                (p1 as RefreshStatus)
                (p2 as Int)
                Unit
            }
            6 -> {
                (p1 as RefreshStatus)
                (p2 as Int)
                Unit
            }
            7 -> {
                (p1 as RefreshStatus)
                (p2 as Int)
                Unit
            }
            8 -> {
                (p1 as RefreshStatus)
                (p2 as Int)
                Unit
            }
            // The saved form is the state's currentValue alone; the SaverScope is cast but not
            // used.
            9 -> {
                (p1 as SaverScope)
                (p2 as AnchoredDraggableState<*>).currentValue
            }
            10 -> {
                (p1 as SaverScope)
                (p2 as ModalBottomSheetState).currentValue
            }
            11 -> {
                (p1 as SaverScope)
                (p2 as ModalBottomSheetState).currentValue
            }
            12 -> {
                (p1 as SaverScope)
                (p2 as x.x4.g1).G()
            }
            // Only the isRefreshing flag is saved from the PullToRefreshState, so no other part of
            // that object ends up in the saved value.
            13 -> {
                (p1 as SaverScope)
                (p2 as PullToRefreshState).isRefreshing
            }
            // From here on the first argument is the receiver and p2 is its Int argument, and the
            // callee's result is returned unchanged. Indices 14, 15 and 16 and every other value,
            // negatives included, each call a different method.
            14 -> {
                (p1 as x.j2.n).e0(p2 as Int)
            }
            15 -> {
                (p1 as x.j2.n).z0(p2 as Int)
            }
            16 -> {
                (p1 as x.j2.n).D0(p2 as Int)
            }
            else -> {
                (p1 as x.j2.n).O0(p2 as Int)
            }
        }
    }
}
