package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State as z3

/**
 * Button背景、文本颜色
 */
interface ButtonColors {

    /**
     * Represents the background color for this button, depending on [enabled].
     *
     * @param enabled Button的enabled状态
     * @return  Button的背景色
     */
    @Composable
    fun backgroundColor(enabled: Boolean): z3<Color>

    /**
     * 文本颜色
     */
    @Composable
    fun contentColor(enabled: Boolean): z3<Color>
}
