/*
 * Wraps a composable lambda in a class that is itself a composable function type, so invoking the
 * wrapper just renders content.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.runtime.Composable
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui"
)
internal class SheetContentWrapper(
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        content()
    }
}
