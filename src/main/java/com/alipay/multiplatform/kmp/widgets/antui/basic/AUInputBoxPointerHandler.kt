/*
 * Pointer input handler that, only when enabled, runs the clear-tap routine inside d, passing
 * along the value-change and optional clear callbacks.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import x.c3.o0
import x.f2.j0
import x.i0.d

internal class AUInputBoxPointerHandler(
    private val enabled: Boolean,
    private val onValueChange: (o0) -> Unit,
    private val onClear: (() -> Unit)?,
) : PointerInputEventHandler {
    override suspend fun j0.invoke() {
        if (enabled) {
            d {
                AUInputBoxClearTap(onValueChange, onClear)
            }
        }
    }
}
