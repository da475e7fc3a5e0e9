/*
 * Suspends while watching the sheet's progress and passes each change to a
 * CallbackSheetProgressCollector. It returns only when the flow ends or the calling coroutine is
 * cancelled.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.runtime.snapshotFlow
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetState
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetValue

internal suspend fun collectSheetProgress(
    sheetState: ModalBottomSheetState,
    content: ((ModalBottomSheetValue, Float) -> Unit)?,
    controller: BottomSheetController,
    onProgressChanged: ((ModalBottomSheetValue, ModalBottomSheetValue, Float) -> Unit)?,
) {
    // snapshotFlow emits the first reading at once and afterwards only values that differ from the
    // previous one, so repeated equal progress does not re-trigger callbacks.
    snapshotFlow { sheetState.progress }
        .collect(
            CallbackSheetProgressCollector(
                content = content,
                sheetState = sheetState,
                controller = controller,
                onProgressChanged = onProgressChanged
            )
        )
}
