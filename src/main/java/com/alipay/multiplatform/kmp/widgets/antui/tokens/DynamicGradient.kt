package com.alipay.multiplatform.kmp.widgets.antui.tokens

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 【组件标识】: KMP AntUI Gradient Tokens
 * 【实现思路】: 渐变效果由颜色列表、起始位置、结束位置、位置列表构成
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", Product = ":multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product")
data class DynamicGradient(
    val colors: List<DynamicColor>,
    val startPoint: DynamicPointF,
    val endPoint: DynamicPointF,
    val location: List<DynamicFloat>
)
