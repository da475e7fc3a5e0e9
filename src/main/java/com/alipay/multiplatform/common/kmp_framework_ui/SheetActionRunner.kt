/*
 * A no-argument action whose kind picks one of four behaviours on two captured values. Kind 0
 * toggles a checked State in second and reports the new value to the callback in first. Kind 1
 * sets density on a ModalBottomSheetState. Kind 2 moves an AnchoredDraggableState to the anchor
 * for second, and every other kind dismisses the entry in second through a DialogNavigator.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.common.State
import com.alipay.multiplatform.kmp.widgets.antui.internal.AnchoredDragScope
import com.alipay.multiplatform.kmp.widgets.antui.internal.AnchoredDraggableState
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetState
import com.alipay.multiplatform.kmp.widgets.antui.navigation.DialogNavigator

/**
 * SheetActionRunner: 按类型执行勾选切换、浮层密度设置、锚点吸附或对话框关闭
 */
class SheetActionRunner : Function0<Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(first: Any?, second: Any?, kind: Int) {
        // A proxy handler supplies kind, first and second from its field values 0 to 2 in that
        // order. The arguments are then ignored.
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(first, second, kind))
            if (code != null) {
                this.kind = code.getFieldValue(0) as Int
                this.first = code.getFieldValue(1)
                this.second = code.getFieldValue(2)
                code.afterSuper(this)
                return
            }
        }
        this.kind = kind
        this.first = first
        this.second = second
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "1", Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val second = this.second
        val first = this.first
        val kind = this.kind
        // The checks are nested so that kind 0 is handled last, and any kind other than 0, 1 or 2
        // reaches dismiss.
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    (first as DialogNavigator).`dismiss$kmp_framework_ui_kmp_release`(second as x.x4.w)
                    return Unit
                }
                // 直接吸附到目标锚点
                val state = first as AnchoredDraggableState<Any?>
                val dragScope = state.dragScope
                val positionOf = state.getAnchors().positionOf(second)
                // A NaN position means second has no anchor. Then no drag happens, yet
                // updateCurrentValue below still runs, so the current value can change without the
                // offset moving.
                if (!positionOf.isNaN()) {
                    AnchoredDragScope.DefaultImpls.`dragTo$default`(dragScope, positionOf, 0.0f, 2, null)
                    // The drag target is cleared only after a drag has actually been made.
                    state.dragTarget.setValue(null)
                }
                state.updateCurrentValue(second)
                return Unit
            }
            (first as ModalBottomSheetState).`setDensity$kmp_framework_ui_kmp_release`(second as x.o3.d_2)
            return Unit
        }
        val checkedState = second as x.b1.r1<Any?>
        val value = checkedState.getValue() as State
        val checked = State.STATE_CHECKED
        // Any value other than STATE_CHECKED, including other State entries, becomes
        // STATE_CHECKED.
        checkedState.setValue(if (value == checked) State.STATE_UNCHECKED else checked)
        // The value is read back after setValue, so the callback receives what the state now
        // holds.
        val newValue = checkedState.getValue() as State
        (first as Function1<Any?, Any?>).invoke(newValue)
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
