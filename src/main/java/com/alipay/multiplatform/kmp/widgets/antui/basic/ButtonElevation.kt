package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State as z3
import androidx.compose.foundation.interaction.InteractionSource as j

/**
 * 阴影
 */
interface ButtonElevation {
    /**
     * 阴影大小
     *
     * @param enabled Button’s enabled状态
     * @param interactionSource Button’s `InteractionSource`
     */
    @Composable
    fun elevation(enabled: Boolean, interactionSource: j): z3<*>
}
