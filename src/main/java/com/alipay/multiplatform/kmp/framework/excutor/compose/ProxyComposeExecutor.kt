/*
 * Bridges the widget-layer ComposeExecutor interface to framework services: each method forwards
 * to a framework object or function. Where both layers have separate types of the same name, the
 * top-level convert functions and an inline flow map copy framework objects into widget-layer ones
 * field by field. The class holds no state of its own, so its methods need no particular call
 * order.
 */
package com.alipay.multiplatform.kmp.framework.excutor.compose

import androidx.compose.runtime.Composable
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.framework.MicroApplicationContext
import com.alipay.multiplatform.kmp.framework.emotion.EmotionUtils
import com.alipay.multiplatform.kmp.framework.monitor.TextDrawMonitor
import com.alipay.multiplatform.kmp.framework.track.ComposeMetricManager
import com.alipay.multiplatform.kmp.framework.track.PageMonitor
import com.alipay.multiplatform.kmp.widgets.antui.excutor.compose.BackEventCompat as AUBackEventCompat
import com.alipay.multiplatform.kmp.widgets.antui.excutor.compose.ComposableConfig
import com.alipay.multiplatform.kmp.widgets.antui.excutor.compose.ComposeExecutor
import com.alipay.multiplatform.kmp.widgets.antui.excutor.compose.EmotionData
import com.alipay.multiplatform.kmp.widgets.antui.statusbar.AUStatusBarManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import androidx.compose.ui.geometry.Rect as g

/**
 * ComposeExecutor 的代理实现类。
 *
 * 该类通过代理的方式，实现了 ComposeExecutor 的所有方法，
 * 委托给了相关方法去实现。
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
class ProxyComposeExecutor : ComposeExecutor {

    /**
     * Wraps the caller's onBack so it receives a flow of widget-layer events. The map runs lazily
     * as onBack collects the flow, giving one converted event per navigation event, with touchX,
     * touchY, progress, swipeEdge and width copied in constructor order.
     */
    @Composable
    override fun PredictiveBackHandler(enabled: Boolean, onBack: suspend (Flow<AUBackEventCompat>) -> Unit) {
        com.alipay.multiplatform.kmp.navigation.backhandler.PredictiveBackHandler(
            enabled,
            onBack = {
                onBack(
                    it.map {
                        AUBackEventCompat(it.touchX, it.touchY, it.progress, it.swipeEdge, it.width)
                    }
                )
            }
        )
    }

    /**
     * The safe area comes back as a Rect, imported here under the alias g.
     */
    override fun calcSafeAreaPlatform(): g {
        return AUStatusBarManager.getSafaAreaInsetsV2(null)
    }

    override fun getComposableConfig(): ComposableConfig? {
        // If the metric manager has no config, let is skipped and null is returned. Otherwise the
        // inner return exits getComposableConfig directly with the converted copy.
        return ComposeMetricManager.getInstance().composableConfig?.let {
            return convertComposableConfig(it)
        }
    }

    override fun getEmotionData(emojiKey: String): EmotionData {
        return convertEmotionData(EmotionUtils.getEmotionData(emojiKey))
    }

    override fun getScreenSizePlatform(): Long {
        return com.alipay.multiplatform.kmp.utils.getScreenSizePlatform()
    }

    override fun getTopApplicationAppId(): String {
        return MicroApplicationContext.getTopApplicationAppId()
    }

    override fun reportAverage(code: String, avg: Float, dimensionInfo: Map<String, Any>?) {
        PageMonitor.reportAverage(code, avg, dimensionInfo)
    }

    override fun setTextDrawStarted(textDrawStarted: Boolean) {
        TextDrawMonitor.setTextDrawStarted(textDrawStarted)
    }

}

/**
 * Copies by position, so the argument order must follow the widget-layer constructor's parameter
 * order. An argument swapped with another of the same type would still compile and silently fill
 * the wrong field.
 */
fun convertComposableConfig(composableConfig: com.alipay.multiplatform.kmp.framework.track.ComposableConfig): com.alipay.multiplatform.kmp.widgets.antui.excutor.compose.ComposableConfig {
    return com.alipay.multiplatform.kmp.widgets.antui.excutor.compose.ComposableConfig(
        composableConfig.periodTime,
        composableConfig.enableTextProxy,
        composableConfig.enableHonorText,
        composableConfig.brandName,
        composableConfig.threshold,
        composableConfig.romList,
        composableConfig.overscroll,
        composableConfig.imageDefaultLoaderOrigin
    )
}

/**
 * Same positional copy for emoji results. The error description is carried along whatever
 * isSuccess holds.
 */
fun convertEmotionData(emotionData: com.alipay.multiplatform.kmp.framework.emotion.EmotionData): com.alipay.multiplatform.kmp.widgets.antui.excutor.compose.EmotionData{
    return com.alipay.multiplatform.kmp.widgets.antui.excutor.compose.EmotionData(
        emotionData.emojiKey,
        emotionData.isSuccess,
        emotionData.imageBitmap,
        emotionData.errorDes
    )
}
