package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.ui.Modifier

/**
 * 列表型弹窗的单项。参数包括：
 * @param titleStr 必填。文案。
 * @param iconStr 选填。图标链接。
 * @param badge 选填。微标。
 * @param action 选填。点击事件。
 * @param modifier 选填。
 */
data class AUListDialogItem(
    val titleStr: String,
    val iconStr: String? = null,
    val badge: String? = null,
    val action: (() -> Unit)? = null,
    val modifier: Modifier = Modifier
) {

    /** 带必填点击事件、使用默认 [Modifier] 的构造。 */
    constructor(
        titleStr: String,
        iconStr: String? = null,
        badge: String? = null,
        action: () -> Unit
    ) : this(titleStr, iconStr, badge, action, Modifier)
}
