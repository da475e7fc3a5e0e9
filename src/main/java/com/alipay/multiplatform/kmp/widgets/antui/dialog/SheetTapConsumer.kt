/*
 * Supplies a stateless tap handler whose taps do nothing, so taps on the element are detected and
 * taken in; AnimatedSheetContent attaches it to its sheet column.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
internal object SheetTapConsumer : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // The empty onTap still lets detectTapGestures consume the events.
        detectTapGestures(onTap = {})
    }
}
