package com.alipay.multiplatform.kmp.widgets.antui.tokens

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 【组件标识】: KMP AntUI Float Tokens
 * 【实现思路】: 统一封装不同 Token 的深浅两套数值
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", Product = ":multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product")
data class DynamicFloat(
    val normal: Float,
    val dark: Float
)
