/*
 * Pairs a width and a height, both in Dp, as one immutable value with data-class equality.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.ui.unit.Dp
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
data class ImageSize(val width: Dp, val height: Dp)
