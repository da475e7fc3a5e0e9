/*
 * Handles pointer input on the scrim. Within the pointer input scope it waits for tap gestures and
 * passes each tap to a BottomSheetStateHandler built around onDismiss. That handler is cast to the
 * (Offset) -> Unit shape that detectTapGestures expects.
 */
package com.alipay.multiplatform.kmp.widgets.antui.internal

import androidx.compose.ui.input.pointer.PointerInputEventHandler

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_framework_ui.BottomSheetStateHandler

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset

import androidx.compose.ui.input.pointer.PointerInputScope as j0

/** Pointer input handler of the scrim: taps are routed to [onDismiss]. */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class ScrimDismissHandler(@JvmField var onDismiss: () -> Unit) : PointerInputEventHandler {

    override suspend fun j0.invoke() {
        // A new handler is built from the current onDismiss each time invoke starts. Replacing the
        // public field therefore takes effect on a later restart, not in a detection that is
        // already running.
        @Suppress("UNCHECKED_CAST")
        detectTapGestures(onTap = BottomSheetStateHandler(onDismiss, 4) as (Offset) -> Unit)
    }
}
