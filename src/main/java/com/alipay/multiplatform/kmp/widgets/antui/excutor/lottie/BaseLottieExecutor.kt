/*
 * Provides a fallback LottieExecutor that performs no Lottie work. Both painter factories hand
 * back a composable lambda that logs a debug line under the "AULottie" tag and then throws, so the
 * failure appears only when the caller invokes the lambda, not when the factory is called.
 * loadLottieData does not throw; it reports failure through the callback instead.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.lottie

import androidx.compose.runtime.Composable

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.lottie.AULottieState

import androidx.compose.ui.graphics.painter.Painter as ImageSizeSpec

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class BaseLottieExecutor : LottieExecutor {
    /**
     * Every parameter is ignored, and nothing is fetched or remembered before the lambda runs.
     */
    override fun rememberNetLottiePainter(
        url: String,
        key: String,
        variableMap: Map<String, String>,
        isZip: Boolean,
        isPlaying: Boolean,
        minProcess: Float,
        maxProcess: Float,
        iterations: Int,
        scale: Float?,
        lottieState: AULottieState?,
        assignProgress: (() -> Float)?
    ): @Composable () -> ImageSizeSpec {
        // The returned painter fails as soon as it is composed
        return {
            AUExecutorManager.logger.d("AULottie", "BaseLottieExecutor rememberNetLottiePainter")
            // error() throws IllegalStateException with this message, so the lambda never returns
            // a painter.
            error("BaseLottieExecutor rememberNetLottiePainter not implement")
        }
    }

    override fun loadLottieData(path: String, callback: LottieLoadCallback){
        // Calls back at once on the caller's thread, passing null as the first argument along with
        // a message.
        callback.onResult(null,"loadLottieData not implement")
    }

    override fun rememberResLottiePainter(
        lottieJson: String,
        key: String,
        isPlaying: Boolean,
        minProcess: Float,
        maxProcess: Float,
        iterations: Int,
        scale: Float?,
        lottieState: AULottieState?,
        assignProgress: (() -> Float)?
    ): @Composable () -> ImageSizeSpec {
        // The returned painter fails as soon as it is composed
        return {
            AUExecutorManager.logger.d("AULottie", "BaseLottieExecutor rememberResLottiePainter")
            error("BaseLottieExecutor rememberResLottiePainter not implement")
        }
    }

}
