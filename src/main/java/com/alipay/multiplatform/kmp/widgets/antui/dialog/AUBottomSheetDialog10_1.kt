/*
 * Suspends while moving the sheet state to shown when show is true and to hidden otherwise.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetState

internal suspend fun AUBottomSheetDialog10_1(show: Boolean, state: ModalBottomSheetState) =
    if (show) {
        state.show()
    } else {
        state.hide()
    }
