/*
 * Holds playback switches that all default to on, plus a continuity tolerance of 0.001 and a
 * dimension scale of 1.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
data class LpAnimPlayOptions(
    val strictTargetBinding: Boolean = true,
    val strictPropertySupport: Boolean = true,
    val autoCancelPrevious: Boolean = true,
    val clampOpacity: Boolean = true,
    val enforceContinuity: Boolean = true,
    val continuityTolerance: Float = 0.001f,
    val dimensionScale: Float = 1f
)
