/*
 * Runs the supplied action for each tap detected on the element it is attached to through
 * pointerInput.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class DialogTapDismissHandler(private val action: () -> Unit) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures stays suspended and loops for as long as the pointer input is active,
        // so action runs once for every tap.
        detectTapGestures(onTap = {
            action()
        })
    }
}
