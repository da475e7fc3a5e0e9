/*
 * Adapts a plain callback into a FlowCollector of sheet values. Any flow collected with it calls
 * the callback once per emitted value, in order, on the collecting coroutine.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetValue
import kotlinx.coroutines.flow.FlowCollector

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui"
)
internal class CallbackSheetValueCollector(
    private val callback: (ModalBottomSheetValue) -> Unit,
) : FlowCollector<ModalBottomSheetValue> {
    /**
     * Nothing is filtered or transformed, so duplicate values reach the callback exactly as the
     * flow emits them.
     */
    override suspend fun emit(value: ModalBottomSheetValue) {
        callback(value)
    }
}
