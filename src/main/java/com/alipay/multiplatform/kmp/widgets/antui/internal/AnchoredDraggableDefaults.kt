/*
 * Holds one spring animation spec, built once with SpringSpec's default parameters, and returns
 * that same instance on every read.
 */
package com.alipay.multiplatform.kmp.widgets.antui.internal

import androidx.compose.animation.core.SpringSpec
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    Level = "product",
    ExportJarName = "unknown",
    Product = ":multiplatform-common-kmp_framework_ui"
)
internal object AnchoredDraggableDefaults {
    private val spec = SpringSpec<Float>()

    val animationSpec: SpringSpec<Float>
        get() {
            return spec
        }
}
