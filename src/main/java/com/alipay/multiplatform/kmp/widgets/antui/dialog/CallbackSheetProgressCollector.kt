/*
 * Forwards each progress value of a bottom sheet to two optional callbacks. It reads the sheet's
 * current and target values when each value arrives rather than caching them. The controller's
 * visibility decides whether content sees the raw progress or 0f.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetState
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetValue
import kotlinx.coroutines.flow.FlowCollector

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui"
)
internal class CallbackSheetProgressCollector(
    private val content: ((ModalBottomSheetValue, Float) -> Unit)?,
    private val sheetState: ModalBottomSheetState,
    private val controller: BottomSheetController,
    private val onProgressChanged: ((ModalBottomSheetValue, ModalBottomSheetValue, Float) -> Unit)?,
) : FlowCollector<Float> {

    /**
     * Within one emit, content runs before onProgressChanged, and a null callback is skipped.
     */
    override suspend fun emit(value: Float) {
        val sheetState = sheetState
        val content = content
        if (content != null) {
            // A sheet that is settled fully expanded and still visible
            // reports its progress as 0f instead of 1f.
            if (sheetState.currentValue != ModalBottomSheetValue.Expanded ||
                sheetState.targetValue != ModalBottomSheetValue.Expanded ||
                value != 1.0f ||
                !controller.isVisible().value
            ) {
                // Any single failed check lands here. For example, Expanded/Expanded with 1.0f but
                // the controller not visible still passes 1.0f.
                content(sheetState.currentValue, value)
            } else {
                content(sheetState.currentValue, 0.0f)
            }
        }
        // Unlike content, this callback always receives the unaltered value, even when content was
        // given 0f for the same emission.
        onProgressChanged?.invoke(
            sheetState.currentValue,
            sheetState.targetValue,
            value,
        )
    }
}
