/*
 * Reads the sheet's current value once and hands it to onValue, and no step in the body actually
 * suspends.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetState
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetValue

internal suspend fun AUBottomSheetDialog20_1(
    state: ModalBottomSheetState,
    onValue: (ModalBottomSheetValue) -> Unit,
) {
    val currentValue = state.currentValue
    onValue(currentValue)
}
