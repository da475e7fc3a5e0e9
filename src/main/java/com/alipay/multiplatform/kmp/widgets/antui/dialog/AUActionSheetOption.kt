/*
 * Describes one action sheet entry: its label, the callback to run, a type defaulting to Normal,
 * and a Compose modifier defaulting to empty.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.ui.Modifier

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Data-class equality includes the action lambda, so options with the same text but separately
 * created lambdas are generally unequal.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
data class AUActionSheetOption(
    val content: String,
    val action: () -> Unit,
    val type: AUActionSheetOptionType = AUActionSheetOptionType.Normal,
    val modifier: Modifier = Modifier,
)
