/*
 * Turns one dismiss callback into a single-argument function for a modal bottom sheet, with mode
 * deciding how the argument is read and when the callback runs. The function's own body returns
 * Unit, so a caller gets a different result only when PatchProxy handles the call and its result
 * is returned.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetValue

// mode 0: sheet state change, 3: scrim semantics, other: scrim tap
class BottomSheetStateHandler(
    onDismissAction: () -> Unit,
    mode: Int,
) : Function1<Any?, Any?> {
    val mode: Int
    val onDismissAction: () -> Unit

    init {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(onDismissAction, mode))
        } else {
            null
        }
        if (code != null) {
            // Index 0 holds mode and index 1 holds the callback, the reverse of the argument
            // order.
            this.mode = code.getFieldValue(0) as Int
            @Suppress("UNCHECKED_CAST")
            this.onDismissAction = code.getFieldValue(1) as () -> Unit
            code.afterSuper(this)
        } else {
            this.mode = mode
            this.onDismissAction = onDismissAction
        }
    }

    override fun invoke(o: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(o, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        when (mode) {
            0 -> {
                val newValue = o as ModalBottomSheetValue
                // Only the Hidden value dismisses; every other sheet value passes through with no
                // effect.
                if (newValue == ModalBottomSheetValue.Hidden) {
                    onDismissAction()
                }
            }

            3 -> {
                val receiver = o as SemanticsPropertyReceiver
                receiver.contentDescription = "closeSheet"
                // The click label is null, and the click action is an ActionInvoker built from the
                // same dismiss callback and 5.
                receiver.onClick(null, ActionInvoker(onDismissAction, 5))
            }

            else -> {
                // Every mode other than 0 and 3 ignores the argument and dismisses straight away.
                onDismissAction()
            }
        }
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
