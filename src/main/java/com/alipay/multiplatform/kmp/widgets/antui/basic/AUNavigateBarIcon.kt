package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.ui.Modifier

/**
 * NavigateBar 支持 给定 icon/文本形式的 Action
 */
public data class AUNavigateBarIcon(
    val iconStr: String? = null,
    val titleStr: String? = null,
    val action: (() -> Unit)? = null,
    val isMainStyle: Boolean = false,
    val modifier: Modifier = Modifier
)
