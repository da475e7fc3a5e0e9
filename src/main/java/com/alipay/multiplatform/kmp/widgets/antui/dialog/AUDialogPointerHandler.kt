/*
 * Connects a pointerInput block to AUDialogPointerScope, running its endless press loop inside a
 * single awaitPointerEventScope with the same dismiss callback and bounds state.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntRect
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUDialogPointerHandler constructor(
    private val onDismiss: () -> Unit,
    private val dialogBounds: MutableState<IntRect?>
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.awaitPointerEventScope {
            // with makes the event scope the receiver that the extension invoke requires.
            with(AUDialogPointerScope(onDismiss, dialogBounds)) { invoke() }
        }
    }
}
