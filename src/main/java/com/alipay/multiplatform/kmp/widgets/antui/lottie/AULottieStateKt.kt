/*
 * Gives a composable one AULottieState that is kept across recompositions.
 */
@file:JvmName("AULottieStateKt")

package com.alipay.multiplatform.kmp.widgets.antui.lottie

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/***
 * Lottie动画数据承载器
 * @param onStatusChange 监听动画的状态变化
 * @param onProcessChange 监听动画的进度
 */
@Composable
fun rememberAULottieState(
    onStatusChange: ((LottieState) -> Unit)? = null,
    onProcessChange: ((Float) -> Unit)? = null,
): AULottieState {
    // apply runs on every recomposition, so the stored callbacks are always the ones last passed,
    // including null.
    return remember { AULottieState() }.apply {
        this.onStatusChange = onStatusChange
        this.onProcessChange = onProcessChange
    }
}
