/*
 * Holds the colors for a tag: a background color and a content color, plus an optional border
 * color.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.ui.graphics.Color

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui"
)
data class AUTagColors(
    val background: Color,
    val content: Color,
    val border: Color? = null,
)
