/*
 * Wraps content so that localFontSizeScale carries the manager's global scale, which
 * calculateScaledFontSize reads below it. A LaunchedEffect calls initialize() each time the
 * provider enters composition.
 */
package com.alipay.multiplatform.kmp.widgets.antui.fontScale

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager

/**
 * 字体缩放提供者
 * @param enabled 是否启用字体缩放（默认启用）
 */
@Composable
fun AUFontScaleProvider(enabled: Boolean = true, content: @Composable () -> Unit) {
    // 初始化管理器
    LaunchedEffect(Unit) { AUFontScaleManager.initialize() }

    // 根据enabled决定是否使用动态字体大小
    val currentScale = AUFontScaleManager.scale
    // When enabled is false, descendants get 1.0, so 14.dp stays 14.dp.
    val providedScale = if (enabled) currentScale.value else 1.0
    // This log reads currentScale.value even when disabled, so the provider still recomposes on
    // every scale change.
    AUExecutorManager.logger.d(tag = "AUFontScaleProvider", message = "currentScale: ${currentScale.value} enabled:${enabled} providedScale: $providedScale")
    // 提供当前缩放比例
    CompositionLocalProvider(localFontSizeScale provides providedScale) {
        content()
    }
}
