/*
 * Declares the platform services that shared Compose widget code calls into, covering emoji
 * images, configuration, app identity, back gestures, screen geometry and metric reporting.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.compose

import androidx.compose.runtime.Composable
import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.flow.Flow

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
interface ComposeExecutor {

    /**
     * The result is non-null, so a failed lookup is shown through EmotionData rather than a null.
     */
    fun getEmotionData(emojiKey: String): EmotionData

    /**
     * Nullable, so callers must handle a missing config.
     */
    fun getComposableConfig(): ComposableConfig?

    fun getTopApplicationAppId(): String

    fun setTextDrawStarted(textDrawStarted: Boolean)

    /**
     * onBack suspends while it collects the Flow of back events.
     */
    @Composable
    fun PredictiveBackHandler(
        enabled: Boolean,
        onBack: suspend (Flow<BackEventCompat>) -> Unit
    )

    fun getScreenSizePlatform(): Size

    fun calcSafeAreaPlatform(): Rect

    fun reportAverage(code: String, avg: Float, dimensionInfo: Map<String, Any>?)

}
