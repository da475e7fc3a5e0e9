/*
 * Holds the inputs for a color gradient: colors packed as Long values, start and end PointF
 * positions, and float stop locations.
 */
package com.alipay.multiplatform.kmp.widgets.antui.tokens

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
data class GradientData(
    val colors: LongArray,
    val startPoint: PointF,
    val endPoint: PointF,
    val location: FloatArray,

    ) {
}
