package com.alipay.multiplatform.kmp.framework.device

import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.ui.geometry.Rect as Rect2

/**
 * Represents the areas that should be avoided by UI elements due to system UI.
 *
 * @property visible Indicates whether the avoid area is visible.
 * @property leftRect The rectangle for the left avoid area.
 * @property topRect The rectangle for the top avoid area.
 * @property rightRect The rectangle for the right avoid area.
 * @property bottomRect The rectangle for the bottom avoid area.
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "base-component", BundleName = "multiplatform-common-kmp_framework_compose", Product = "CMP 框架")
data class DeviceAvoidAreaInfo(
    val visible: Boolean? = null,
    val leftRect: Rect2? = null,
    val topRect: Rect2? = null,
    val rightRect: Rect2? = null,
    val bottomRect: Rect2? = null
)
