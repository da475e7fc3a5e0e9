/*
 * Defines a composition-local scale factor and multiplies Dp font sizes by it. Where no provider
 * sets the factor, it defaults to 1.0.
 */
@file:JvmName("AUFontScaleManagerKt")

package com.alipay.multiplatform.kmp.widgets.antui.fontScale

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.Dp
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager

@JvmField val localFontSizeScale = compositionLocalOf { 1.0  }

@Composable
fun calculateScaledFontSize(baseSize: Dp): Dp {
    val scale = localFontSizeScale.current
    AUExecutorManager.logger.d(tag = "AUFontScaleManager", message = "calculateScaledFontSize baseSize: $baseSize scale：$scale")
    // The Double scale is narrowed to Float for Dp multiplication, so a baseSize of 14.dp with a
    // scale of 1.2 gives 16.8.dp.
    return baseSize * scale.toFloat()
}
