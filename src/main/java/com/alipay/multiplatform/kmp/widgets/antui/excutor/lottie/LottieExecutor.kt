/*
 * Declares the contract for building Compose painters for Lottie animations, either from a network
 * URL or from an inline JSON string, and for loading Lottie data through a callback. The factories
 * return a composable lambda rather than a painter, so the painter is produced only when that
 * lambda is called.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.lottie

import androidx.compose.runtime.Composable

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.lottie.AULottieState

import androidx.compose.ui.graphics.painter.Painter as ImageSizeSpec

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
interface LottieExecutor {
    /**
     * Defaults play from progress 0f to 1f with Int.MAX_VALUE iterations; each call without
     * variableMap gets a fresh empty map.
     */
    fun rememberNetLottiePainter(
        url: String,
        key: String = "",
        variableMap: Map<String, String> = mutableMapOf(),
        isZip: Boolean = false,
        isPlaying: Boolean = true,
        minProcess: Float = 0f,
        maxProcess: Float = 1f,
        iterations: Int = Int.MAX_VALUE,
        scale: Float? = null,
        lottieState: AULottieState? = null,
        assignProgress: (() -> Float)? = null,
    ): @Composable () -> ImageSizeSpec

    /**
     * Takes the animation JSON directly, so it has no URL, variable map or zip flag.
     */
    fun rememberResLottiePainter(
        lottieJson: String,
        key: String = "",
        isPlaying: Boolean = true,
        minProcess: Float = 0f,
        maxProcess: Float = 1f,
        iterations: Int = Int.MAX_VALUE,
        scale: Float? = null,
        lottieState: AULottieState? = null,
        assignProgress: (() -> Float)? = null,
    ): @Composable () -> ImageSizeSpec

    /**
     * The result is delivered through the callback rather than returned.
     */
    fun loadLottieData(path: String, callback: LottieLoadCallback)
}
