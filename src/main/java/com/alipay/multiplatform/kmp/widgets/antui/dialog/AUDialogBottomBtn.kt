/*
 * Holds the label, click callback, enabled flag and extra Modifier for one dialog bottom button as
 * an immutable value.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.ui.Modifier
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
data class AUDialogBottomBtn(
    /** 按钮文案 */
    val titleStr: String,
    /** 点击回调 */
    val action: () -> Unit,
    /** 是否可交互 */
    val enable: Boolean = true,
    /** 追加修饰 */
    val modifier: Modifier = Modifier,
) {
    /**
     * Passes the bare Modifier, so a caller that leaves out modifier gets the same value as the
     * primary constructor's default.
     */
    constructor(titleStr: String, action: () -> Unit, enable: Boolean = true) : this(titleStr, action, enable, Modifier)
}
