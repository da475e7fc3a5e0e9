/*
 * Hides a bottom sheet when its state becomes Hidden: invoked with a ModalBottomSheetValue, it
 * calls hide on the stored BottomSheetController only if the value is Hidden and the controller
 * still reports itself visible, then returns true. The constructor and invoke both consult the
 * static changeQuickRedirect hook first. When the hook is set, PatchProxy may supply the field
 * values or the whole result in place of the normal path. Both index branches run the same logic.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.dialog.BottomSheetController
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetValue

class BottomSheetHideListener(
    controller: BottomSheetController,
    index: Int
) : Function1<Any?, Any?> {

    @JvmField
    val index: Int

    @JvmField
    val controller: BottomSheetController

    /**
     * If PatchProxy returns a result, the fields come from its getFieldValue slots, 0 for index
     * and 1 for controller, and afterSuper then runs on this object; otherwise the arguments are
     * stored as given.
     */
    init {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(controller, index)) else null
        if (code != null) {
            this.index = code.getFieldValue(0) as Int
            this.controller = code.getFieldValue(1) as BottomSheetController
            code.afterSuper(this)
        } else {
            this.index = index
            this.controller = controller
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Every input that passes the cast returns true; a p1 that is null or not a
     * ModalBottomSheetValue makes the cast throw. A hook result replaces this only when
     * isSupported is true.
     */
    override fun invoke(p1: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) return result.result
        }
        return when (index) {
            0 -> {
                (p1 as ModalBottomSheetValue).let {
                    if (it == ModalBottomSheetValue.Hidden) {
                        // hide runs only when both checks hold; any other value, or a controller
                        // whose isVisible().value is false, leaves the controller untouched.
                        if (controller.isVisible().value) {
                            controller.hide()
                        }
                    }
                }
                true
            }
            else -> {
                (p1 as ModalBottomSheetValue).let {
                    if (it == ModalBottomSheetValue.Hidden) {
                        if (controller.isVisible().value) {
                            controller.hide()
                        }
                    }
                }
                true
            }
        }
    }
}
