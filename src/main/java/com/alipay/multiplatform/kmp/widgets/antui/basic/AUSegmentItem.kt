/*
 * Holds one segment item's title, subtitle and Compose modifier, compared and copied by value as a
 * data class.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.ui.Modifier
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui"
)
/**
 * JvmOverloads also gives Java callers a two-argument constructor that falls back to the plain
 * Modifier.
 */
data class AUSegmentItem @JvmOverloads constructor(
    val title: String,
    val subTitle: String,
    val modifier: Modifier = Modifier
)
