/*
 * Holds an immutable x, y float pair for GradientData's start and end points; equality is by
 * reference, not value.
 */
package com.alipay.multiplatform.kmp.widgets.antui.tokens

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class PointF(
    val x: Float,
    val y: Float,
) {
}
