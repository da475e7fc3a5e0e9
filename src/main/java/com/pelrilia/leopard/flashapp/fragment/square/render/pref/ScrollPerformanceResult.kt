/*
 * Holds one scroll measurement as immutable values: duration, frame counts and rates, slow, jank,
 * dropped and frozen frame figures, the longest frame time, the refresh rate and a source label.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.pref

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class ScrollPerformanceResult(
    val durationMs: Long,
    val totalFrames: Int,
    val avgFps: Double,
    val slowFrameCount: Int,
    val jankCount: Int,
    val droppedFrames: Double,
    val frozenCount: Int,
    val jankRatio: Double,
    val droppedFramesPerSecond: Double,
    val maxFrameTimeMs: Double,
    val refreshRate: Float,
    val metricSource: String
)
