/*
 * Reports changes of the sheet's current value to emit, leaving out the value present when
 * collection starts.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.runtime.snapshotFlow
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetState
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetValue
import kotlinx.coroutines.flow.drop

internal suspend fun collectSheetValues(
    sheetState: ModalBottomSheetState,
    emit: (ModalBottomSheetValue) -> Unit,
) {
    // drop(1) discards that initial snapshot. A sheet starting Hidden is reported only once it
    // moves to another value.
    snapshotFlow { sheetState.currentValue }
        .drop(1)
        .collect(CallbackSheetValueCollector(emit))
}
