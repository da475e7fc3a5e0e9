/*
 * Pointer input handler that opens one pointer-event scope and passes menuState and popState to
 * observeMenuTap.
 */
package com.alipay.multiplatform.kmp.widgets.antui.pop

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopState
import androidx.compose.runtime.MutableState as r1
import androidx.compose.ui.input.pointer.PointerInputScope as j0

internal class MenuTapHandler(
    private val menuState: r1<Boolean>,
    private val popState: AUPopState
) : PointerInputEventHandler {
    override suspend fun j0.invoke() {
        // observeMenuTap loops forever, so this suspends until the pointer input coroutine is
        // cancelled.
        awaitPointerEventScope { observeMenuTap(menuState, popState) }
    }
}
