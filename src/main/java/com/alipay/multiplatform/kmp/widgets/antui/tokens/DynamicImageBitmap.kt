package com.alipay.multiplatform.kmp.widgets.antui.tokens

import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.ui.graphics.ImageBitmap as b1

/**
 * 【组件标识】: KMP AntUI Image Tokens
 * 【实现思路】: 浅色模式和深色模式下展示不同的图片
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", Product = ":multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product")
data class DynamicImageBitmap(
    val normal: b1?,
    val dark: b1?
)
