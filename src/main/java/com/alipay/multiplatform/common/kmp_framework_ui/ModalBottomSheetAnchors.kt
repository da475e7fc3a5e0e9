/*
 * Builds the drag anchors for a modal bottom sheet from its measured height, its state and its
 * content size. Each anchor is an offset where larger values sit lower: Hidden is placed at the
 * full sheet height, and Expanded moves up by the content height.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import androidx.compose.ui.unit.IntSize
import com.alipay.multiplatform.kmp.widgets.antui.internal.DraggableAnchorsConfig
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetState
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetValue
import kotlin.math.max

class ModalBottomSheetAnchors(
        private val sheetHeight: Float,
        private val sheetState: ModalBottomSheetState,
        private val contentSize: IntSize
) : (DraggableAnchorsConfig<ModalBottomSheetValue>) -> Unit {

    override fun invoke(anchors: DraggableAnchorsConfig<ModalBottomSheetValue>) {
        with(anchors) { ModalBottomSheetValue.Hidden.at(sheetHeight) }
        val middle = sheetHeight / 2f
        // HalfExpanded exists only if the state allows it and the content is taller than half the
        // sheet. For example, with a sheet of 1000 and content of 700, the anchors are Hidden
        // 1000, HalfExpanded 500 and Expanded 300.
        if (!sheetState.isSkipHalfExpanded && contentSize.height > middle) {
            with(anchors) { ModalBottomSheetValue.HalfExpanded.at(middle) }
        }
        // Content with zero height gets no Expanded anchor. Content taller than the sheet clamps
        // Expanded to 0, so content of 1200 on a sheet of 1000 gives 0.
        if (contentSize.height != 0) {
            with(anchors) { ModalBottomSheetValue.Expanded.at(max(0f, sheetHeight - contentSize.height)) }
        }
    }
}
