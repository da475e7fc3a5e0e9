package com.alipay.multiplatform.kmp.widgets.antui.load

import androidx.compose.ui.unit.dp

/**
 * 线性进度条样式常量，定义了线条宽度与底层背景轨道的视觉属性。
 */
object LineProgressDefaults {
    /** 进度条主线宽度，默认为 4.dp */
    val strokeWidth = 4.dp

    /** 背景轨道透明度，默认为不透明度 24% (0.24f) */
    const val ProgressBackgroundOpacity = 0.24f
}
