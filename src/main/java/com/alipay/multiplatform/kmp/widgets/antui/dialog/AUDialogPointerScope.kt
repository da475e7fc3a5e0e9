/*
 * Watches every pointer event on the overlay and dismisses the dialog when a pressed pointer lands
 * outside the last recorded card bounds.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUDialogPointerScope constructor(
    private val onDismiss: () -> Unit,
    private val dialogBounds: MutableState<IntRect?>
) {
    suspend operator fun AwaitPointerEventScope.invoke() {
        // The loop has no exit and stops only when the enclosing coroutine is cancelled.
        while (true) {
            val event = awaitPointerEvent()
            event.changes.forEach { pointerInputChange ->
                if (pointerInputChange.pressed) {
                    // 按下位置不在弹窗区域内时关闭弹窗并消费事件
                    val bounds = dialogBounds.value
                    val position = pointerInputChange.position
                    // Null bounds count as outside. Positions are truncated, so (12.7, 40.2) is
                    // tested as (12, 40), and the right and bottom edges count as outside.
                    if (bounds == null || !bounds.contains(IntOffset(position.x.toInt(), position.y.toInt()))) {
                        onDismiss()
                        pointerInputChange.consume()
                    }
                }
            }
        }
    }
}
