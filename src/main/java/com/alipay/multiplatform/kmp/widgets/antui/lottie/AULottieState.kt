/*
 * Pairs a play state with optional progress and status callbacks; restart forwards to that play
 * state.
 */
package com.alipay.multiplatform.kmp.widgets.antui.lottie

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 描述: 动画承载器（用于和外部UI交互）
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui"
)
class AULottieState {
    /**
     * Created once per instance, so restart always raises the same counter.
     */
    val lottiePlayState = AULottiePlayState()

    /***
     * Lottie 动画参数值更新回调
     */
    var onProcessChange: ((Float) -> Unit)? = null

    var onStatusChange: ((LottieState) -> Unit)? = null

    fun restart() {
        lottiePlayState.restart()
    }
}
