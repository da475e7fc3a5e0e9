/*
 * Aligns the sheet with the controller. When the controller reports not visible, it hides any
 * sheet that is not already Hidden and clears visibleState. Otherwise it sets visibleState, waits
 * 50 ms, then shows the sheet.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetState
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetValue

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun AUBottomSheetDialog19_1(
    controller: BottomSheetController,
    visibleState: MutableState<Boolean>,
    state: ModalBottomSheetState,
) {
    if (!controller.isVisible().value) {
        // An already Hidden sheet returns with visibleState left unchanged.
        if (state.currentValue != ModalBottomSheetValue.Hidden) {
            state.hide()
            visibleState.value = false
        }
        return
    }
    // Mark visible first, then animate the sheet in after a short delay.
    visibleState.value = true
    delay(50)
    state.show()
}
