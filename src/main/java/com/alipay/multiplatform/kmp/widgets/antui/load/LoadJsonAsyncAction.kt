package com.alipay.multiplatform.kmp.widgets.antui.load

import androidx.compose.ui.graphics.Color
import com.alipay.multiplatform.kmp.widgets.antui.lottie.utils.AULottieFileUtils

/**
 * 加载下拉刷新所用 Lottie 动画 JSON 的任务封装。
 *
 * 完成后的结果通过回调传回。
 *
 * @param size 传给 [AULottieFileUtils] 的参数。
 * @param onLoaded 加载完成的回调。
 */
internal class LoadJsonAsyncAction(
    private val size: Color,
    private val onLoaded: (loading: String, refreshing: String) -> Unit
) {
    /**
     * 执行加载任务。
     */
    fun run() {
        // Both animations load one after the other on the caller's thread. onLoaded runs only
        // after both return, and never if either throws.
        val loading = AULottieFileUtils.getLoadingAnimationNonComposable(size)
        val refreshing = AULottieFileUtils.getRefreshAnimationNonComposable(size)
        onLoaded(loading, refreshing)
    }
}
