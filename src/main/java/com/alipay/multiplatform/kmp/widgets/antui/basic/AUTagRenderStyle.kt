package com.alipay.multiplatform.kmp.widgets.antui.basic

import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.ui.graphics.Brush as b0
import androidx.compose.ui.graphics.Color as j0

/**
 * AUTag 渲染样式。
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
data class AUTagRenderStyle(
    val backgroundBrush: b0? = null,
    val backgroundColor: j0 = j0.Transparent,
    val contentColor: j0 = j0.Unspecified,
    val borderColor: j0? = null,
)
