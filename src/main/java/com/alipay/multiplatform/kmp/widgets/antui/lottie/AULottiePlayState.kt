/*
 * Holds a Compose state counter that restart raises by one, so any composable reading restartState
 * recomposes after each call.
 */
package com.alipay.multiplatform.kmp.widgets.antui.lottie

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 描述: 动画播放管理器(用于和外部UI交互)
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui"
)
class AULottiePlayState {

    private val restartCounter = mutableStateOf(0)

    // 暴露给外部的状态
    val restartState: MutableState<Int> = restartCounter

    fun restart() {
        restartCounter.value++
    }
}
