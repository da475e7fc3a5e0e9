/*
 * Makes the sheet follow the controller's visibility once per call: it shows the sheet when the
 * controller is visible, and otherwise hides it unless it is already Hidden.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetState
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetValue

internal suspend fun syncSheetVisibility(
    controller: BottomSheetController,
    sheetState: ModalBottomSheetState,
) {
    if (controller.isVisible().value) {
        sheetState.show()
    } else if (sheetState.currentValue != ModalBottomSheetValue.Hidden) {
        sheetState.hide()
    }
}
